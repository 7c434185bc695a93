// Stand-in for Realm's RealmObject: the base of the plain Java objects the in-memory Realm stores.
package io.realm;

/**
 * Lacks Realm's isValid and deleteFromRealm.
 */
public abstract class RealmObject {
}
