/*
 * Wraps one of two remote measurement calls as a ClientTask. The constructor used fixes kind, and
 * run and cancel cast owner and argument back according to kind. Kind 0 fetches the cached app
 * instance id into a BundleReceiver, and kind 1 reports a resumed Activity.
 */
package app.proto;

import android.app.Activity;

public final class ActivityTask extends ClientTask {
    /**
     * kind = 0 : cached app instance id
     * kind = 1 : activity resumed
     */
    public final int kind;
    public final Object owner;
    public final Object argument;

    public ActivityTask(MeasurementClient service, BundleReceiver receiver) {
        super(service, true);
        this.kind = 0;
        this.owner = service;
        this.argument = receiver;
    }

    public ActivityTask(LifecycleCallbacks activity, Activity current) {
        super(activity.client, true);
        this.kind = 1;
        this.owner = activity;
        this.argument = current;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ((MeasurementClient) this.owner).remoteService.getCachedAppInstanceId((BundleReceiver) this.argument);
                break;
            }
            case 1: {
                MeasurementService service = ((LifecycleCallbacks) this.owner).client.remoteService;
                Activity activity = (Activity) this.argument;
                wrap.ValueWrapper object = new wrap.ValueWrapper<>(activity);
                // timestamp is not declared in this class, so it comes from ClientTask; the
                // Activity is passed wrapped in a ValueWrapper.
                service.onActivityResumed(object, timestamp);
            }
        }
    }

    @Override
    public void cancel() {
        // Only kind 0 carries a receiver, and it is sent null so it still gets a reply; cancelling
        // kind 1 does nothing.
        if (this.kind == 0) {
            ((BundleReceiver) this.argument).send(null);
        }
    }
}
