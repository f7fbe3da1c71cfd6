/*
 * Registry of aq objects. List a holds the added ones in order, map b maps each aq's n string to
 * the csq whose c field holds it, and map c stores Bundles by key. Writes to a are synchronized on
 * a, and f returns a copy so callers iterate without the lock. A key in b can map to null after m
 * clears it; h later drops such entries, d skips them and e lists them as null.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class br {
    public final ArrayList a;
    public final HashMap b;
    public final HashMap c;
    public bn d;
    public br() {
        a = new ArrayList<>();
        b = new HashMap();
        c = new HashMap();
    }

    /**
     * A non-null bundle is stored and the previous one returned; a null bundle removes the key and
     * returns what was removed.
     */
    public final Bundle a(String str, Bundle bundle) {
        if (bundle != null) {
            return (Bundle) c.put(str, bundle);
        }
        return (Bundle) c.remove(str);
    }

    public final aq b(String str) {
        csq fragmentStateManager = (csq) b.get(str);
        if (fragmentStateManager != null) {
            return (aq) fragmentStateManager.c;
        }
        return null;
    }

    /**
     * For each csq, an aq whose n equals str is returned; otherwise the search continues through c
     * on that aq's F.b, and the first non-null hit wins. With no match, or an empty map, the
     * result is null.
     */
    final aq c(String str) {
        for (csq fragmentStateManager : (Collection<csq>) b.values()) {
            if (fragmentStateManager != null) {
                Object findFragment = fragmentStateManager.c;
                aq fragment = (aq) findFragment;
                if (!str.equals(fragment.n)) {
                    findFragment = fragment.F.b.c(str);
                }
                if (findFragment != null) {
                    return (aq) findFragment;
                }
            }
        }
        return null;
    }

    public final List d() {
        ArrayList arrayList = new ArrayList();
        for (csq fragmentStateManager : (Collection<csq>) b.values()) {
            if (fragmentStateManager != null) {
                arrayList.add(fragmentStateManager);
            }
        }
        return arrayList;
    }

    final List e() {
        ArrayList arrayList = new ArrayList();
        for (csq fragmentStateManager : (Collection<csq>) b.values()) {
            if (fragmentStateManager != null) {
                arrayList.add(fragmentStateManager.c);
            } else {
                arrayList.add(null);
            }
        }
        return arrayList;
    }

    final List f() {
        ArrayList arrayList = a;
        if (arrayList.isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        synchronized (arrayList) {
            arrayList = new ArrayList(arrayList);
        }
        return arrayList;
    }

    /**
     * A duplicate throws IllegalStateException before any change. Otherwise the aq is appended
     * under the lock and its t flag is set; i undoes both.
     */
    final void g(aq fragment) {
        ArrayList arrayList = a;
        if (arrayList.contains(fragment)) {
            Objects.toString(fragment);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Fragment already added: ");
            stringBuilder.append(fragment);
            throw new IllegalStateException(stringBuilder.toString());
        }
        synchronized (arrayList) {
            arrayList.add(fragment);
        }
        fragment.t = true;
    }

    final void h() {
        b.values().removeAll(Collections.singleton(null));
    }

    final void i(aq fragment) {
        ArrayList arrayList = a;
        synchronized (arrayList) {
            arrayList.remove(fragment);
        }
        fragment.t = false;
    }

    final boolean j(String str) {
        return b.get(str) != null;
    }

    public final csq k(String str) {
        return (csq) b.get(str);
    }

    /**
     * The csq is added only when j is false for its aq's n. Because j treats a null mapping as
     * absent, a key cleared by m can be filled again.
     */
    final void l(csq fragmentStateManager) {
        Object fragmentObject = fragmentStateManager.c;
        aq fragment = (aq) fragmentObject;
        if (!j(fragment.n)) {
            b.put(fragment.n, fragmentStateManager);
            boolean isHidden = fragment.N;
            if (bl.W(2)) {
                fragmentObject.toString();
            }
        }
    }

    /**
     * The key is cleared only if it still maps to this exact csq, compared by identity, so a newer
     * csq under the same n is left alone. When the aq's M flag is set, d.d receives it first.
     */
    public final void m(csq fragmentStateManager) {
        Object fragmentObject = fragmentStateManager.c;
        aq fragment = (aq) fragmentObject;
        if (fragment.M) {
            d.d(fragment);
        }
        HashMap hashMap = b;
        if (hashMap.get(fragment.n) == fragmentStateManager && ((csq) hashMap.put(fragment.n, null)) != null && bl.W(2)) {
            fragmentObject.toString();
        }
    }
}
