/*
 * Declares an empty class with no fields or methods.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class CompanyImagesBean {
}
