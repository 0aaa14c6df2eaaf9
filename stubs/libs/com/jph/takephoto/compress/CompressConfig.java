// Stand-in for TakePhoto (com.jph.takephoto): the photo compression settings. A type only: the app
// declares a field of it and never makes or uses one.
package com.jph.takephoto.compress;

public class CompressConfig {
}
