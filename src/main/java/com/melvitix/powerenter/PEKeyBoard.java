/*
 * Runs one named secure-input keyboard on top of a native PEJNILib instance. initPESoftKeyBoard
 * copies an attribute set into the native object and caches the values that openPEKbd later puts
 * into the Bundle for PEKbdActivity. Opening also registers a MyReceiver for the shared action: a
 * "kbdchanged" message for this name reports the current plaintext length through the update
 * interface, and "CloseInfo" unregisters the receiver. Until initialization succeeds, query
 * methods return -1, null or "Not initial", and actions do nothing; destroy clears the flag again.
 */
package com.melvitix.powerenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

public class PEKeyBoard {
	private MyReceiver receiver;
	/**
	 * The same action string that openPEKbd and clear broadcast on, so this keyboard's own change
	 * notices reach its receiver.
	 */
	private String receiveAction = "com.melvitix.powerenter.action.Send_msg";
	
	private PEEditTextAttrSet attrSet;
	private Context Pecontext;
	/**
	 * Gate for every native call except the constructor and destroy; it is set only by a
	 * successful initPESoftKeyBoard and reset by destroy.
	 */
	private boolean initial = false;
	
	private int textColor;
	private boolean vibrator;
	private short softkbdType;
	private boolean clearWhenOpenKbd;
	private boolean whenMaxCloseKbd;
	private int maxLength;
	
	private PEJNILib PeKbd;
	private String PeKbdFuncName;
	private String PEKbdName;
	
	private PEKeyBoardUpdateInterface PeKbdInterface;
	
	public PEKeyBoard(Context Pecontext, String PEKbdName)
	{
		this.Pecontext = Pecontext;
		this.PEKbdName = PEKbdName;
		// One native object per keyboard, created right away; it lives until destroy calls
		// onDestroy on it.
		PeKbd = new PEJNILib(PEKbdName);	
	}
	
	/**
	 * The receiver is unregistered before the native object is destroyed, so a late "kbdchanged"
	 * message cannot query the plaintext length of a destroyed instance.
	 */
	public void destroy(){
		closePEKbd();
		PeKbd.onDestroy();
		initial = false;
	}
	
	/**
	 * A null set returns false and leaves all state unchanged. Otherwise the set's name is
	 * overwritten with this keyboard's name, and every native setter is applied before initial is
	 * set. Calling it again re-applies a new set.
	 */
	public boolean initPESoftKeyBoard(PEEditTextAttrSet attrSet){
		if (attrSet != null){
			this.attrSet = attrSet;
			attrSet.name = PEKbdName;
		
			PeKbd.setEncryptType(attrSet.encryptType);
			PeKbd.setSoftKbdType(attrSet.softkbdType);
			PeKbd.setKbdRandom(attrSet.kbdRandom);
			PeKbd.setMaxLength(attrSet.maxLength);
			PeKbd.setMinLength(attrSet.minLength);
			PeKbd.setSoftKbdMode(attrSet.softkbdMode);
			PeKbd.setAcceptType(attrSet.accept);
			
			textColor = attrSet.textColor;
			vibrator = attrSet.kbdVibrator;
			softkbdType = attrSet.softkbdType;
			clearWhenOpenKbd = attrSet.clearWhenOpenKbd;
			whenMaxCloseKbd = attrSet.whenMaxCloseKbd;
			maxLength = attrSet.maxLength;
			
			initial = true;
			
			return true;
		}
		else
			return false;
	}
	
	/**
	 * Carries only the cached display and behaviour values; encryption settings stay in the native
	 * object.
	 */
	private Bundle createKbdAttrSet() {

		Bundle Kbdbundle = new Bundle();

		Kbdbundle.putString("saEditTextName", PEKbdName);
		Kbdbundle.putBoolean("kbdVibrator", vibrator);
		Kbdbundle.putInt("textColor", textColor);
		Kbdbundle.putShort("softkbdType", softkbdType);
		Kbdbundle.putBoolean("clearWhenOpenKbd", clearWhenOpenKbd);
		Kbdbundle.putBoolean("whenMaxCloseKbd", whenMaxCloseKbd);
		Kbdbundle.putInt("maxLength", maxLength);

		return Kbdbundle;
	}
	
	private void onStartActivity(){
		closePEKbd(); // drops the receiver of an earlier open that was never closed
		receiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(receiveAction);
		// only senders holding this app's signature permission, i.e. its own keyboard, reach it
		Pecontext.registerReceiver(receiver, filter, Pecontext.getPackageName() + ".permission.PEKBD_MSG", null); // 必须注册该BroadCast
	}
	public void openPEKbd(){
		if(initial){
			// This broadcast goes out before this open registers its receiver, so only a receiver
			// still left from an earlier open can pass it on.
			if(clearWhenOpenKbd){
				PeKbd.clearPlaintext();
				Intent intent = new Intent();
				intent.setAction("com.melvitix.powerenter.action.Send_msg");
				intent.putExtra("PEKbdName", PEKbdName);
				intent.putExtra("PEKbdInfo", "kbdchanged");
				Pecontext.sendBroadcast(intent);
			}
			
			Intent intent = new Intent(Pecontext, PEKbdActivity.class);
			intent.putExtras(createKbdAttrSet());
			
			// The receiver is registered after the activity is started.
			Pecontext.startActivity(intent);
			//接收消息注册
			onStartActivity();
		}
		
	}
	/**
	 * Only unregisters the receiver and does not touch the activity; because the field is nulled,
	 * repeated calls are harmless.
	 */
	public void closePEKbd(){
		
		if(receiver != null){
			Pecontext.unregisterReceiver(receiver);
			receiver = null;
		}
	}
	
	public void setWebViewUpdateFuncName(String PeKbdFuncName){
		this.PeKbdFuncName = PeKbdFuncName;
	}
	
	public void setUpdateInterface(PEKeyBoardUpdateInterface PeKbdInterface){
		this.PeKbdInterface = PeKbdInterface;
	}
	
	/**
	 * timeStamp is passed straight to the native cipher call; the result is null before init.
	 */
	public String getValue(String timeStamp){
		if(!initial)
			return null;
		
		return PeKbd.getCiphertext(timeStamp);
	}
	
	public void reSetEncryptType(int encrypttype){
		if(initial)
			PeKbd.setEncryptType(encrypttype);
	}
	public String getHash(){
		if(!initial)
			return null;
		else
			return PeKbd.getPlainHash();
	}
	/**
	 * A key shorter than 32 characters makes substring throw StringIndexOutOfBoundsException. For
	 * input H+K, where H is 32 characters, the MD5 of "BOCMB"+K must equal H exactly
	 * (case-sensitive); only then is K set.
	 */
	public String setPublicKey(String publcikey)
	{
		if(!initial)
		{
			return "Not initial";
		}
		else
		{
			// the first 32 characters are the MD5 of the prefixed key that follows them
			String msg = "BOCMB" + publcikey.substring(32);
			String md5msg = PEJNILib.getTextMD5Hash(msg);
			if(md5msg.equals(publcikey.substring(0,32))){
				PeKbd.setPublicKeyType(publcikey.substring(32));
				return "Success";
			}
			else
				return "MD5's Encrypt failed";
		}
	}
	public void setEncryptPublicKey(String PublicKey){
		if (initial) {
			PeKbd.setsm2PublicKey(PublicKey);
		}
	}
	public void setWEEncryptFactor(String factor){
		if (initial) {
			PeKbd.setEncryptFactor(factor);			
		}
	}
	public int validity_check(){
		if (!initial) {
			return -1;
		}
		else {
			return PeKbd.plaintextValidityCheck();
		}
	}
	public String getContentDegree(){
		if (!initial) {
			return null;
		}
		else {
			return PeKbd.getContentDegree();
		}
	}
	public int getLength(){
		if(!initial)
			return -1;
		
		return PeKbd.getPlaintextLenght();
	}
	/**
	 * Same check and results as setPublicKey.
	 */
	public String setPublicKeyWithMD5(String publcikey)
	{
		if(!initial)
		{
			return "Not initial";
		}
		else
		{
			String msg = "BOCMB" + publcikey.substring(32);
			String md5msg = PEJNILib.getTextMD5Hash(msg);
			if(md5msg.equals(publcikey.substring(0,32))){
				PeKbd.setPublicKeyType(publcikey.substring(32));
				return "Success";
			}
			else
				return "MD5's Encrypt failed";
		}
	}
	
	/**
	 * After the plaintext is emptied, the broadcast lets a registered receiver report the new
	 * length to the update interface.
	 */
	public void clear(){
		if(initial)
		{	
			PeKbd.clearPlaintext();	
			
			Intent intent = new Intent();
			intent.setAction("com.melvitix.powerenter.action.Send_msg");
			intent.putExtra("PEKbdName", PEKbdName);
			intent.putExtra("PEKbdInfo", "kbdchanged");
			Pecontext.sendBroadcast(intent);
		}
	}

	public int getContentType(){
		if(!initial)
			return -1;
		else
			return PeKbd.getContentType();
	}
	
	public class  MyReceiver  extends BroadcastReceiver{  
        @Override  
        public void onReceive(Context context, Intent intent){
        	// A message meant for another keyboard name, or with no name, yields null, and nothing
        	// below acts on it.
        	String KBDINFO = PEKbdName.equals(intent.getStringExtra("PEKbdName")) ? intent.getStringExtra("PEKbdInfo") : null;
        	if("kbdchanged".equals(KBDINFO))
        	{
        		if(PeKbdInterface != null)
        			PeKbdInterface.update(PeKbdFuncName, PEKbdName, PeKbd.getPlaintextLenght());
        	}
        	if("CloseInfo".equals(KBDINFO)){
        		closePEKbd();
        	}
        }
    }
}
