package unnamed;

public final class ProcessJob extends JobBase {
    public ProcessJob(JobChannel channel, JobObserver observer) {
        super(channel, observer);
    }

    @Override
    protected final Job newInstance(JobChannel channel, JobObserver observer) {
        ProcessJob processJob = new ProcessJob(channel, observer);
        return processJob;
    }
}
