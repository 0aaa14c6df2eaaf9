/*
 * Immutable holder pairing a name string with an Int image value, both fixed at construction.
 */
package com.velmenex.asproject.wutonglogics.entity.bean

class HomeGridViewBean(imgName: String, imgPath: Int) {
    val imgName = imgName
    val imgPath = imgPath
}
