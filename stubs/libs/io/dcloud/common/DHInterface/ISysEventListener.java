// Stand-in for the DCloud 5+ runtime (io.dcloud.common.DHInterface): the activity events the
// runtime can take over.
package io.dcloud.common.DHInterface;

public interface ISysEventListener {

    enum SysEventType {
        onKeyDown, onKeyUp, onKeyLongPress, onActivityResult
    }
}
