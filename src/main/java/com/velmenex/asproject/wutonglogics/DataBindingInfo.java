/*
 * Empty public class in the app package; it declares no members.
 */
package com.velmenex.asproject.wutonglogics;

public class DataBindingInfo {

}
