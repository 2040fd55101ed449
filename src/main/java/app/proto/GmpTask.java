/*
 * Runs one of two remote calls on a MeasurementClient's service as a ClientTask. Kind 0 requests
 * the GMP app id through a BundleReceiver, and any other kind registers an EventListenerStub.
 */
package app.proto;

public final class GmpTask extends ClientTask {
    public final int kind;
    public final MeasurementClient service;
    public final Object task;

    public GmpTask(MeasurementClient service, ServiceCallback task, int kind) {
        super(service, true);
        this.kind = kind;
        this.service = service;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.service.remoteService.getGmpAppId((BundleReceiver) this.task);
                return;
            default:
                this.service.remoteService.registerOnMeasurementEventListener((EventListenerStub) this.task);
                return;
        }
    }

    @Override
    public void cancel() {
        // Only the kind 0 receiver is answered on cancel, with null; listener registrations get
        // nothing.
        if (this.kind == 0) {
            ((BundleReceiver) this.task).send(null);
        }
    }
}
