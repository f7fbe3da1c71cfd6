package com.google.android.apps.betterbug.upload.attachment;

/**
 * Annotation for the attachment upload Scotty URL.
 */
public @interface AttachmentUploadScottyUrl {

}
