/*
 * Crop shapes for the crop binding attribute. Only CIRCLE changes anything.
 */
package com.dralanor.coffeeshop.binding

enum class ViewCrop {
    CIRCLE,
}
