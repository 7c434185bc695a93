/*
 * Configures Realm once, when the class loads, with an encrypted database file named realmdb, and
 * hands out Realm instances that use that configuration. Because the singleton is created eagerly,
 * setDefaultConfiguration has always run before any getRealm call, provided
 * MyApplication.getInstance() already returns a context at that point.
 */
package com.miravex.wallet.db;

import com.miravex.wallet.MyApplication;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.security.MessageDigest;

public class DBCenter {

    private volatile static DBCenter singleton = new DBCenter();

    public static DBCenter getInstance() {
        return singleton;
    }

    private DBCenter() {
        init();
    }

    private void init() {
        //数据库加密密钥
        String password = "<db-password>";
        // Realm requires a 64-byte key, so the 16-byte MD5 digest is copied four times; for
        // example, digest byte 0 lands at indices 0, 16, 32 and 48. Changing the password or this
        // derivation makes an existing realmdb file unreadable.
        byte[] cryptKey = new byte[64];
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(password.getBytes());
            byte[] byteArray = messageDigest.digest();
            int length = byteArray.length;
            for (int i = 0; i < length; i++) {
                cryptKey[i] = byteArray[i];
                cryptKey[i + length] = byteArray[i];
                cryptKey[i + length * 2] = byteArray[i];
                cryptKey[i + length * 3] = byteArray[i];
            }
        } catch (Exception e) {
        }

        //初始化Realm
        RealmConfiguration config = new RealmConfiguration.Builder(MyApplication.getInstance())
                .name("realmdb")
                .encryptionKey(cryptKey)
                .build();
        Realm.setDefaultConfiguration(config);
    }

    /**
     * Each call opens a Realm on the calling thread, and the caller must close it.
     */
    public Realm getRealm() {
        return Realm.getDefaultInstance();
    }
}
