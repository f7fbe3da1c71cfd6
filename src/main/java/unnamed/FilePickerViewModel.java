/*
 * Owns the file picker's live data, which reads fileRepository on executor; both fields must be
 * set before that live data becomes active.
 */
package unnamed;

import android.app.Application;

import java.util.concurrent.Executor;

public final class FilePickerViewModel extends ViewModelBase
{
	public final ExecutorLiveData pickerLiveData = new ExecutorLiveData(this);
	public DependencyProvider fileRepository;
	public Executor executor;
	
	public FilePickerViewModel(Application application)
	{
		super(application);
	}
}
