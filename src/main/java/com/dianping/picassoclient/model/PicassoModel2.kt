/*
 * Supplies an id and a type for models. The companion factory takes an explicit id, or draws the
 * next value from one counter shared by all type-only calls.
 */
package com.dianping.picassoclient.model

import java.util.concurrent.atomic.AtomicInteger

interface PicassoModel2 {
    val id: Int
    val type: String

    companion object FACTORY {
        /**
         * Starts at 0 and increments atomically, so concurrent create(type) calls receive distinct
         * ids: 0, then 1, and so on.
         */
        private var idCounter = AtomicInteger(0)


        fun create(id: Int, type: String): PicassoModel2 {
            return SimpleModel(id = id, type = type)
        }

        fun create(type: String): PicassoModel2 {
            return object : PicassoModel2 {
                /**
                 * The id is read from the counter once, when the object is created.
                 */
                override val id = idCounter.getAndIncrement()
                override var type: String = type
            }
        }

        private class SimpleModel(override val id: Int, override var type: String) : PicassoModel2
    }
}
