// Stand-in for Realm's RealmResults: a snapshot list of copies of the stored objects.
package io.realm;

import java.util.ArrayList;

/**
 * Never updates afterwards, unlike Realm's live results.
 */
public class RealmResults<E extends RealmObject> extends ArrayList<E> {
}
