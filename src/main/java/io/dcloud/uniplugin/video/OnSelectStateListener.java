/*
 * Reports a check change: state is true when file became checked and false when it was unchecked.
 */
package io.dcloud.uniplugin.video;

/**
 * Told when a file in the picker is checked or unchecked.
 */
public interface OnSelectStateListener<T> {
    void OnSelectStateChanged(boolean state, T file);
}
