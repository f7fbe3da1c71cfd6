/*
 * Copies uri-to-attachment pairs into a map supplied by the caller. An attachment that requires
 * consent is dropped unless BugreportManagerWrapper.isSetupName accepts either its file name or
 * filterId. Every other pair is put into the map, and a repeated uri replaces the earlier entry.
 */
package unnamed;

import android.net.Uri;

import java.util.HashMap;
import java.util.function.BiConsumer;

public final class UriEntryConsumer implements BiConsumer
{
    public final String filterId;
    public final HashMap resultMap;

    public UriEntryConsumer(String filterId, HashMap resultMap)
    {
        this.filterId = filterId;
        this.resultMap = resultMap;
    }

    @Override
    public final void accept(Object obj, Object obj2)
    {
        // The BiConsumer is raw, so a key that is not a Uri or a value that is not an Attachment
        // fails here with ClassCastException.
        Uri uri = (Uri) obj;
        Attachment attachment = (Attachment) obj2;
        if (attachment.isConsentRequired && !BugreportManagerWrapper.isSetupName(attachment.fileName) && !BugreportManagerWrapper.isSetupName(this.filterId))
        {
            return;
        }

        this.resultMap.put(uri, attachment);
    }
}
