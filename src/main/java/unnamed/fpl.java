/*
 * Answers an update-info request for one package by logging the package name and then failing the
 * request's task with error -9, every time it runs.
 */
package unnamed;

/**
 * Asks the store's update service whether an update of the package is available. Without a
 * service to carry it, the answer is error -9.
 */
public final class fpl extends fpt {
    private final String packageName;

    public fpl(fpn service, ResultSource requestTask, String packageName, ResultSource task) {
        super(task);
        this.packageName = packageName;
    }

    @Override
    public void run() {
        fpn.d.ak("requestUpdateInfo(%s)", packageName);
        d.setException(new fpq(-9));
    }
}
