// Stand-in for TakePhoto (com.jph.takephoto): the photo crop settings. A type only: the app
// declares a field of it and never makes or uses one.
package com.jph.takephoto.model;

public class CropOptions {
}
