/*
 * Declares an empty class that defines nothing.
 */
package app.service

class ServiceTags
