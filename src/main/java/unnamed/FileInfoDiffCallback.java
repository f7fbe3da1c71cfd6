/*
 * Orders file entries newest first by creation time, and tells the sorted list that two entries
 * are the same item when their paths match and unchanged when they are equal.
 */
package unnamed;

final class FileInfoDiffCallback extends DiffCallback
{
	public FileInfoDiffCallback(kg adapter)
	{
		super(adapter);
	}
	
	@Override
	public final int compare(Object firstObject, Object secondObject)
	{
		var firstFileInfo = (LocalStorageFileInfo) firstObject;
		var secondFileInfo = (LocalStorageFileInfo) secondObject;
		
		// Сравнение по creationTime.toMillis()
		long firstCreationTime = firstFileInfo.creationTime.toMillis();
		long secondCreationTime = secondFileInfo.creationTime.toMillis();
		
		// The arguments are swapped to sort descending: for 1000 ms and 2000 ms this gives 1, so
		// the older file sorts after the newer.
		return Long.compare(secondCreationTime, firstCreationTime);
	}
	
	@Override
	public final boolean areContentsTheSame(Object oldObject, Object newObject)
	{
		var oldItem = (LocalStorageFileInfo) oldObject;
		var newItem = (LocalStorageFileInfo) newObject;
		
		return oldItem.equals(newItem);
	}
	
	@Override
	public final boolean areItemsTheSame(Object oldObject, Object newObject)
	{
		var oldItem = (LocalStorageFileInfo) oldObject;
		var newItem = (LocalStorageFileInfo) newObject;
		
		return oldItem.path.equals(newItem.path);
	}
}
