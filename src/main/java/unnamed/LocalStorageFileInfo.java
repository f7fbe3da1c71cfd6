/*
 * Immutable value holding one local file's name, path, content Uri, byte length and creation time,
 * with equality, hashing and a text form over all five fields.
 */
package unnamed;

import android.net.Uri;

import java.nio.file.attribute.FileTime;

/**
 * Data class for holding information about a file stored locally.
 */
public final class LocalStorageFileInfo {
	public final String name;
	public final String path;
	public final Uri uri;
	public final long length;
	public final FileTime creationTime;

	public LocalStorageFileInfo() {
		// Always throws NullPointerException; instances come from the five-argument constructor.
		throw null;
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof LocalStorageFileInfo) {
			LocalStorageFileInfo other = (LocalStorageFileInfo) o;
			// Object fields are compared with equals, so name, path, uri and creationTime must be
			// non-null, which the loader checks before constructing.
			if (name.equals(other.name)
					&& path.equals(other.path)
					&& uri.equals(other.uri)
					&& length == other.length
					&& creationTime.equals(other.creationTime)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Each field is mixed in by multiplying by 1000003 and xoring, over the same fields as
		// equals, so equal objects hash alike.
		int hash = ((name.hashCode() ^ 0xf4243) * 1000003 ^ path.hashCode()) * 1000003 ^ uri.hashCode();
		long length = this.length;
		// The long length becomes an int by xoring its high and low 32 bits, as Long.hashCode
		// does; e.g. length 5 contributes 5.
		return (hash * 1000003 ^ (int) (length ^ length >>> 32)) * 1000003 ^ creationTime.hashCode();
	}

	@Override
	public final String toString() {
		FileTime creationTime = this.creationTime;
		String uriText = String.valueOf(uri);
		String creationTimeText = String.valueOf(creationTime);
		return "LocalStorageFileInfo{name=" + name + ", path=" + path + ", uri=" + uriText + ", length=" + length
				+ ", creationTime=" + creationTimeText + "}";
	}

	/**
	 * No null checks happen here; callers must pass non-null objects for equals and hashCode to
	 * work.
	 */
	public LocalStorageFileInfo(String name, String path, Uri uri, long length, FileTime creationTime) {
		this.name = name;
		this.path = path;
		this.uri = uri;
		this.length = length;
		this.creationTime = creationTime;
	}
}
