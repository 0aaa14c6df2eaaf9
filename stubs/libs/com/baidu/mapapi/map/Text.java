// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.Text): a placed text label.
package com.baidu.mapapi.map;

public final class Text extends Overlay {
    Text() {
    }
}
