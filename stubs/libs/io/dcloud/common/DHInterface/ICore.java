// Stand-in for the DCloud 5+ runtime (io.dcloud.common.DHInterface): the runtime core, and the
// listener told when it is ready, initialised and stopping.
package io.dcloud.common.DHInterface;

public interface ICore {

    interface ICoreStatusListener {
        void onCoreReady(ICore core);

        void onCoreInitEnd(ICore core);

        boolean onCoreStop();
    }
}
