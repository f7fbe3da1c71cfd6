/*
 * Keeps an in-memory map from attachment Uri to Attachment message, plus a map of thumbnails keyed
 * by the attachment's uri string. Each register method builds an Attachment through a
 * ProtoBuilder, setting uri and file name and, depending on the method, size, mime type, path or a
 * copying or generating mark. It then stores the result under a Uri, replacing any entry already
 * there; only registerCopyingAttachment returns early for a known uri. loadAttachments replaces
 * the whole map, and getAttachments exposes a read-only view of it. Parcelling writes only the
 * attachment map, so a registry rebuilt from a Parcel starts with no thumbnails.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AttachmentRegistry implements Parcelable {
  public static final Logger logger =
      Logger.forName("com/google/android/apps/betterbug/attachment/AttachmentRegistry");

  // Track attachments by the original uri.
  public final Map attachmentsByUri;

  // Thumbnails keyed by the attachment's uri string.
  public final Map thumbnailsByUri;

  public AttachmentRegistry() {
    this.attachmentsByUri = new HashMap();
    this.thumbnailsByUri = new HashMap();
  }

  /**
   * A uri that is already present keeps its existing entry, and a null or empty file name
   * (TextUtils.isEmpty covers both) registers nothing; both cases only log.
   */
  public void registerCopyingAttachment(BugReportFileUtil fileUtil, Uri uri) {
    if (attachmentsByUri.containsKey(uri)) {
      ((LogApi) ((LogApi) logger.atInfo())
              .withLogSite("com/google/android/apps/betterbug/attachment/AttachmentRegistry",
                  "registerCopyingAttachment", 186, "AttachmentRegistry.java"))
          .log("registerCopyingAttachment: uri already registered: %s", uri);
      return;
    }

    String fileName = fileUtil.getFileNameFromUri(uri);
    if (TextUtils.isEmpty(fileName)) {
      ((LogApi) ((LogApi) logger.atWarning())
              .withLogSite("com/google/android/apps/betterbug/attachment/AttachmentRegistry",
                  "registerCopyingAttachment", 191, "AttachmentRegistry.java"))
          .log("registerCopyingAttachment: filename is empty");
      return;
    }

    ProtoBuilder builder = Attachment.DEFAULT_INSTANCE.createBuilder();
    String uriString = uri.toString();
    // Each field write is preceded by this isMutable check, so copyOnWrite gives the builder a
    // mutable instance before the assignment.
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    Attachment withUri = (Attachment) builder.instance;
    // getClass() works as a null check: a null string throws NullPointerException here instead of
    // being stored.
    uriString.getClass();
    withUri.uri = uriString;
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    Attachment withName = (Attachment) builder.instance;
    fileName.getClass();
    withName.fileName = fileName;
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    // The mark is applied to the builder's instance before build, so it is part of the stored
    // message.
    Attachment.markAsCopying((Attachment) builder.instance);
    Attachment attachment = (Attachment) builder.build();

    ((LogApi) ((LogApi) logger.atInfo())
            .withLogSite("com/google/android/apps/betterbug/attachment/AttachmentRegistry",
                "registerCopyingAttachment", 200, "AttachmentRegistry.java"))
        .log("register copying attachment: %s", attachment);
    attachmentsByUri.put(uri, attachment);
  }

  /**
   * Every existing entry is first handed, with name and a fresh map, to UriEntryConsumer, and the
   * registry's map is replaced by that map's contents. The clear and putAll run only after forEach
   * finishes, so the map is never changed while it is being iterated.
   */
  public void registerGeneratingAttachment(BugReportFileUtil fileUtil, String name) {
    HashMap updated = new HashMap();
    UriEntryConsumer consumer = new UriEntryConsumer(name, updated);
    attachmentsByUri.forEach(consumer);
    attachmentsByUri.clear();
    attachmentsByUri.putAll(updated);

    // Both the key and the stored uri come from fileUtil's uri for name, so a later registration
    // of the same name overwrites this entry.
    Uri uri = fileUtil.getUriForFileName(name);

    ProtoBuilder builder = Attachment.DEFAULT_INSTANCE.createBuilder();
    String uriString = uri.toString();
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    Attachment withUri = (Attachment) builder.instance;
    uriString.getClass();
    withUri.uri = uriString;
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    Attachment withName = (Attachment) builder.instance;
    // A null name throws NullPointerException here, before anything new is stored.
    name.getClass();
    withName.fileName = name;
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    Attachment.markAsGenerating((Attachment) builder.instance);
    Attachment attachment = (Attachment) builder.build();

    ((LogApi) ((LogApi) logger.atInfo())
            .withLogSite("com/google/android/apps/betterbug/attachment/AttachmentRegistry",
                "registerGeneratingAttachment", 176, "AttachmentRegistry.java"))
        .log("register generating attachment: %s", attachment);
    attachmentsByUri.put(uri, attachment);
  }

  /**
   * Unlike registerCopyingAttachment, the name comes from the caller and there is no duplicate
   * check or logging; an existing entry for uri is replaced.
   */
  public void registerTypedAttachment(Uri uri, String name) {
    ProtoBuilder builder = Attachment.DEFAULT_INSTANCE.createBuilder();
    String uriString = uri.toString();
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    Attachment withUri = (Attachment) builder.instance;
    uriString.getClass();
    withUri.uri = uriString;
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    ((Attachment) builder.instance).fileName = name;
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    Attachment.markAsCopying((Attachment) builder.instance);
    Attachment attachment = (Attachment) builder.build();

    attachmentsByUri.put(uri, attachment);
  }

  /**
   * The key is Uri.parse of the attachment's own uri string, so the key and the stored field
   * always describe the same uri.
   */
  public void registerAttachment(Attachment attachment) {
    ((LogApi) ((LogApi) logger.atInfo())
            .withLogSite("com/google/android/apps/betterbug/attachment/AttachmentRegistry",
                "registerNewAttachment", 134, "AttachmentRegistry.java"))
        .log("register new attachment with %s", attachment);
    Uri uri = Uri.parse(attachment.uri);
    attachmentsByUri.put(uri, attachment);
  }

  /**
   * Returns null and registers nothing when accessibleUri cannot be resolved or reading it throws
   * SecurityException. Size and mime type are read through accessibleUri, while the map key and
   * the stored uri come from attachmentUri.
   */
  public Attachment registerNewAttachment(
      BugReportFileUtil fileUtil, Uri attachmentUri, Uri accessibleUri,
      String filePath, String displayName) {
    try {
      if (!fileUtil.canResolveUri(accessibleUri)) {
        ((LogApi) ((LogApi) logger.atWarning())
                .withLogSite("com/google/android/apps/betterbug/attachment/AttachmentRegistry",
                    "registerNewAttachment", 102, "AttachmentRegistry.java"))
            .log("registerNewAttachment: could not resolve accessibleUri %s", accessibleUri);
        return null;
      }
    } catch (SecurityException e) {
      ((LogApi) ((LogApi) ((LogApi) logger.atWarning()).withCause(e))
              .withLogSite("com/google/android/apps/betterbug/attachment/AttachmentRegistry",
                  "registerNewAttachment", 107, "AttachmentRegistry.java"))
          .log(
              "registerNewAttachment: SecurityException occurred when reading accessibleUri %s",
              accessibleUri);
      return null;
    }

    ProtoBuilder builder = Attachment.DEFAULT_INSTANCE.createBuilder();
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    Attachment withName = (Attachment) builder.instance;
    // A null displayName throws NullPointerException here instead of being stored.
    displayName.getClass();
    withName.fileName = displayName;
    long size = fileUtil.getFileSize(accessibleUri);
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    ((Attachment) builder.instance).fileSize = size;
    String mimeType = fileUtil.getMimeType(accessibleUri);
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    ((Attachment) builder.instance).mimeType = mimeType;
    String uriString = attachmentUri.toString();
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    Attachment withUri = (Attachment) builder.instance;
    uriString.getClass();
    withUri.uri = uriString;

    // A null path (no local copy) leaves the field at its default.
    if (filePath != null) {
      if (!builder.instance.isMutable()) {
        builder.copyOnWrite();
      }
      ((Attachment) builder.instance).filePath = filePath;
    }

    ((LogApi) ((LogApi) logger.atInfo())
            .withLogSite("com/google/android/apps/betterbug/attachment/AttachmentRegistry",
                "registerNewAttachment", 123, "AttachmentRegistry.java"))
        .log("register new attachment: %s", builder.build());

    attachmentsByUri.put(attachmentUri, (Attachment) builder.build());

    // Callers get a non-null Attachment only on this path; both early returns give null.
    return (Attachment) builder.build();
  }

  /**
   * Keys are the parsed uri of each attachment, so when two share a uri string the later one in
   * the list wins. An empty list leaves the map empty, and thumbnails are left untouched.
   */
  public void loadAttachments(List toLoad) {
    attachmentsByUri.clear();
    for (Attachment attachment : (List<Attachment>) toLoad) {
      attachmentsByUri.put(Uri.parse(attachment.uri), attachment);
    }
  }

  /**
   * Only the attachment entry is removed; any thumbnail under the same uri string stays in
   * thumbnailsByUri.
   */
  public void removeAttachment(Uri thumbnailUri) {
    attachmentsByUri.remove(thumbnailUri);
  }

  /**
   * Returns null for a null attachment, an empty uri, or no stored thumbnail; the bitmap itself
   * may also be null, as it is for an AttachmentThumbnail rebuilt from a Parcel.
   */
  public Bitmap getThumbnail(Attachment attachment) {
    if (attachment == null || attachment.uri.isEmpty()) {
      return null;
    }
    AttachmentThumbnail thumbnail = (AttachmentThumbnail) thumbnailsByUri.get(attachment.uri);
    if (thumbnail == null) {
      return null;
    }
    return thumbnail.bitmap;
  }

  /**
   * The view cannot be modified through, but it is backed by the map, so later registrations show
   * up in it.
   */
  public Collection getAttachments() {
    return Collections.unmodifiableCollection(attachmentsByUri.values());
  }

  /**
   * Layout: the entry count, then for each entry the Uri as a Parcelable, the byte length and the
   * serialized bytes; two attachments give the count 2 followed by two such triples. The explicit
   * length lets the Parcel constructor size its array before readByteArray, which needs an array
   * of the written length.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(attachmentsByUri.size());
    for (Map.Entry endEntry : (Set<Map.Entry>) attachmentsByUri.entrySet()) {
      dest.writeParcelable((Parcelable) endEntry.getKey(), flags);
      byte[] data = ((ProtoMessage) endEntry.getValue()).toByteArray();
      dest.writeInt(data.length);
      dest.writeByteArray(data);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AttachmentRegistry> CREATOR = new ParcelableCreator(3);

  /**
   * Must read fields in exactly the order writeToParcel writes them. Bytes that fail to parse
   * throw AssertionError, so a bad parcel stops construction rather than skipping an entry.
   */
  public AttachmentRegistry(Parcel in) {
    int size = in.readInt();
    this.attachmentsByUri = new HashMap(size);
    for (int i = 0; i < size; i++) {
      Uri uri = (Uri) in.readParcelable(Uri.class.getClassLoader());
      ProtoMessage defaultInstance = Attachment.DEFAULT_INSTANCE;
      byte[] data = new byte[in.readInt()];
      in.readByteArray(data);
      Object parsed;
      try {
        // Parse with the parser of the default instance.
        parsed = ((MessageParser) defaultInstance.dynamicMethod(7, null)).parseFrom(data);
      } catch (InvalidProtocolException e) {
        throw new AssertionError(e);
      }
      attachmentsByUri.put(uri, (Attachment) parsed);
    }

    // Thumbnails are not in the parcel, so a restored registry starts with an empty thumbnail map.
    this.thumbnailsByUri = new HashMap();
  }

}
