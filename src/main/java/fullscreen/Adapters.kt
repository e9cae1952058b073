/*
 * Declares an empty class Adapters with a nested empty class Holder.
 */
package fullscreen

class Adapters {

    class Holder

}
