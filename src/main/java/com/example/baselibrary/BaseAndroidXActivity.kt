/*
 * Empty abstract base that extends AppCompatActivity with no added behaviour.
 */
package com.example.baselibrary

import androidx.appcompat.app.AppCompatActivity

abstract class BaseAndroidXActivity : AppCompatActivity() {

}
