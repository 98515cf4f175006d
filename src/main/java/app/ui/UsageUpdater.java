/*
 * Success callback for a Firestore query that adds one to the "usage" field of each returned
 * document, writing each update separately.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

public final class UsageUpdater implements OnSuccessListener {
    @Override
    public void onSuccess(Object result) {

        // result is cast to QuerySnapshot, so the listener must only be attached to query tasks.
        for (DocumentSnapshot doc : ((QuerySnapshot) result).getDocuments()) {
            if (doc == null) {
                break;
            }

            try {
                // getLong gives a Long. On a document without "usage" the unboxing throws, and the
                // catch logs it and moves on to the next document. For example, usage 41 is
                // written back as 42.
                long usage = doc.getLong("usage") + 1;
                DocumentReference ref = doc.getReference();
                ref.update("usage", usage);
            } catch (Exception e) {
                Log.e("CU", "onSuccess: " + e.getMessage());
            }
        }

    }
}
