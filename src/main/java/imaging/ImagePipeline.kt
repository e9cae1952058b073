/*
 * Builders assemble a fixed image set-up: animation is on by default, plus an optional frozen list
 * of extra decoder factories.
 */
package imaging

import android.content.Context
import decoder.ExtraDecoder

/** The app's image loading set-up: whether animated images play and the extra decoders. */
class ImagePipeline private constructor(
    val context: Context,
    val allowAnimation: Boolean,
    val components: PipelineComponents?
) {
    class Builder(private val context: Context) {
        /**
         * Defaults to true, so animated images play unless allowAnimation(false) is called.
         */
        private var animation = true
        var components: PipelineComponents? = null

        fun allowAnimation(allow: Boolean) = apply { animation = allow }

        /**
         * components goes in as it is; if it is never set, the pipeline gets null, not an empty
         * list.
         */
        fun build() = ImagePipeline(context, animation, components)
    }
}

class PipelineComponents private constructor(val decoders: List<ExtraDecoder.Factory>) {
    class Builder {
        private val decoders = ArrayList<ExtraDecoder.Factory>()

        fun add(factory: ExtraDecoder.Factory) = apply { decoders.add(factory) }

        /**
         * toList copies the factories, so adding to the builder after build leaves a built set
         * unchanged.
         */
        fun build() = PipelineComponents(decoders.toList())
    }
}
