/*
 * Wraps a Runnable whose run and toString always forward to it, whatever mode value was given.
 */
package unnamed;

public final class DelegatingRunnable implements Runnable {
	
	private final int mode;
	final Runnable task;
	
	public DelegatingRunnable(final Runnable runnable, int arity) {
		this.mode = arity;
		this.task = runnable;
	}
	
	@Override
	public final void run() {
		if(this.mode != 0) {
			this.task.run();
			return;
		}
		this.task.run();
	}
	
	@Override
	public final String toString() {
		if (this.mode != 0) {
			return this.task.toString();
		}
		return this.task.toString();
	}
}
