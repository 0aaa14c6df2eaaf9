/*
 * Adds nothing to FileProvider; it inherits all its behaviour under its own class name.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
