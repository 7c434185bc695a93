/*
 * Exposes named secure keyboards to JavaScript running in a WebView. Four parallel lists share one
 * index per keyboard: the PEKeyBoard, its name, its attribute set and its init flag. Each bridge
 * method does a linear search by name. Pages are expected to create a keyboard, fill its
 * attributes with the setters, initialize it, and then open it or read from it. Unknown names make
 * void methods do nothing, string getters return null and int getters return -11. Change notices
 * come back as javascript: calls on the WebView.
 */
package com.melvitix.powerenter;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class PEWebProxyBridge extends Activity {
	
	private Context PEcontext;
	/**
	 * Invariant: all four lists keep the same size and order, so every add or remove must touch
	 * all of them at the same index.
	 */
	private List<PEKeyBoard> PEKeyBoards;
	private List<String> PEKbdName;
	private List<PEEditTextAttrSet> PEKbdattr;
	/**
	 * Holds "False" after creation and "Ture" once initPEKeyBoard has run; only that exact string
	 * is checked.
	 */
	private List<String> PEKbdinit;//初始化
	private WebView webView;
	public PEWebProxyBridge(Context PEcontext, WebView webView){
		this.PEcontext = PEcontext;
		this.webView = webView;
		PEKeyBoards = new ArrayList<PEKeyBoard>();
		PEKbdName = new ArrayList<String>();
		PEKbdattr = new ArrayList<PEEditTextAttrSet>();
		PEKbdinit = new ArrayList<String>();
	}
	@JavascriptInterface
	public boolean createKeyBoard(String KbdName){
		if (KbdName != null){
			// at most 10 keyboards are kept; the oldest one is dropped to make room for a new name
			if(PEKeyBoards.size() >= 10 && !PEKbdName.contains(KbdName)){
				// Example: with ten keyboards and a new name, index 0 is destroyed and removed
				// from all four lists, leaving nine; the new keyboard then becomes the tenth.
				PEKeyBoards.get(0).destroy();
				PEKeyBoards.remove(0);
				PEKbdName.remove(0);
				PEKbdattr.remove(0);
				PEKbdinit.remove(0);
			}
			int i = 0;
			for(i = 0; i < PEKeyBoards.size(); i++)
			{
				if(PEKbdName.get(i).equals(KbdName))
					return true;
			}
			// A new keyboard starts uninitialized with a fresh attribute set, which the setters
			// below fill before initPEKeyBoard applies it.
			PEKeyBoard PeKbd = new PEKeyBoard(PEcontext, KbdName);
			PEEditTextAttrSet PeKbdattr = new PEEditTextAttrSet();
			
			PeKbdattr.name = KbdName;
			PEKeyBoards.add(PeKbd);
			PEKbdName.add(KbdName);
			this.PEKbdattr.add(PeKbdattr);
			PEKbdinit.add("False");
			return true;
		}
		else
			return false;
		
	}
	@JavascriptInterface
	public void initPEKeyBoard(String KbdName){
		int i = 0;
		
		for(i = 0; i < PEKeyBoards.size(); i++)
		{
			if(PEKbdName.get(i).equals(KbdName))
			{
				if(!PEKbdinit.get(i).equals("Ture"))
				{
					PEKeyBoards.get(i).initPESoftKeyBoard(PEKbdattr.get(i));
					PEKbdinit.set(i, "Ture");
				}
				break;
			}
		}
		
	}
	
	@JavascriptInterface
	public void setUpdateInterface(String KbdName, String FuncName){
		int i = 0;
		for(i = 0; i < PEKeyBoards.size(); i++)
		{
			if(PEKbdName.get(i).equals(KbdName))
			{
				PEKeyBoards.get(i).setWebViewUpdateFuncName(FuncName);
				PEKeyBoards.get(i).setUpdateInterface(
						new PEKeyBoardUpdateInterface(){
					@Override
					public void update(String FuncName, String KbdName, int PlainValue){
						// Any name that is not a dotted identifier is dropped, so no page-supplied
						// text is run as script.
						if(!isFunctionName(FuncName))
							return;
						// Example: FuncName "app.onLen", name "pwd" and length 3 load
						// javascript:app.onLen("pwd",3).
						webView.loadUrl("javascript:" + FuncName +"(" + jsString(KbdName) + "," + PlainValue + ")");
					}});
				
				break;
			}
		}
		
	}
	/**
	 * Splitting with -1 keeps empty parts, so "a..b" and "a." fail. Examples: "app.on_Len$2"
	 * passes and "1a" fails, because a digit cannot be the first character of a part.
	 */
	private static boolean isFunctionName(String name){
		if(name == null || name.length() == 0)
			return false;
		for(String part : name.split("\\.", -1)){
			if(part.length() == 0)
				return false;
			for(int j = 0; j < part.length(); j++){
				char c = part.charAt(j);
				boolean ok = Character.isLetter(c) || c == '_' || c == '$' || (j > 0 && Character.isDigit(c));
				if(!ok)
					return false;
			}
		}
		return true;
	}
	private static String jsString(String s){
		StringBuilder sb = new StringBuilder("\"");
		if(s != null){
			for(int j = 0; j < s.length(); j++){
				char c = s.charAt(j);
				if((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9'))
					sb.append(c);
				else
					sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.append("\"").toString();
	}
	@JavascriptInterface
	public void destroyKeyBoard(String KbdName){
		int i = 0;
		for(i = 0; i < PEKeyBoards.size(); i++)
		{
			if(PEKbdName.get(i).equals(KbdName))
			{
				PEKeyBoards.get(i).destroy();
				PEKeyBoards.remove(i);
				PEKbdName.remove(i);
				PEKbdattr.remove(i);
				PEKbdinit.remove(i);
				break;
			}
		}
	}
	@JavascriptInterface
	public void openKeyBoard(String KbdName){
		int i = 0;
		for(i = 0; i < PEKeyBoards.size(); i++)
		{
			if(PEKbdName.get(i).equals(KbdName))
			{
				PEKeyBoards.get(i).openPEKbd();
				break;
			}
		}
		
	}
	@JavascriptInterface
	public void clearKeyBoard(String KbdName){
		int i = 0;
		for(i = 0; i < PEKeyBoards.size(); i++)
		{
			if(PEKbdName.get(i).equals(KbdName))
			{
				PEKeyBoards.get(i).clear();
				break;
			}
		}
		
	}
	@JavascriptInterface
	public String getValue(String KbdName, String timeStamp){
		int i = 0;
		for(i = 0; i < PEKeyBoards.size(); i++)
		{
			if(PEKbdName.get(i).equals(KbdName))
			{
				return PEKeyBoards.get(i).getValue(timeStamp);
			}
		}
		return null;
	}
	@JavascriptInterface
	public void setKeyBoardType(String KbdName, short Type){
		int i = 0;
		for(i = 0; i < PEKeyBoards.size(); i++)
		{
			if(PEKbdName.get(i).equals(KbdName))
			{
				PEKbdattr.get(i).softkbdType = Type;
				break;
			}
		}
		
	}
	@JavascriptInterface
	public void setKeyBoardRandom(String KbdName, boolean Random){
		int i = 0;
		for(i = 0; i < PEKeyBoards.size(); i++)
		{
			if(PEKbdName.get(i).equals(KbdName))
			{
				PEKbdattr.get(i).kbdRandom = Random;
				break;
			}
		}
		
	}
	@JavascriptInterface
	public void setKeyBoardMode(String KbdName, short Mode){
		int i = 0;
		for(i = 0; i < PEKeyBoards.size(); i++)
		{
			if(PEKbdName.get(i).equals(KbdName))
			{
				PEKbdattr.get(i).softkbdMode = Mode;
				break;
			}
		}
		
	}
	@JavascriptInterface
	public void setEncryptType(String KbdName, int encryptType){
		int i = 0;
		for(i = 0; i < PEKeyBoards.size(); i++)
		{
			if(PEKbdName.get(i).equals(KbdName))
			{
				PEKbdattr.get(i).encryptType = encryptType;
				break;
			}
		}
		
	}
	@JavascriptInterface
	public void setMaxLength(String KbdName, int MaxLength){
		int i = 0;
		for(i = 0; i < PEKeyBoards.size(); i++)
		{
			if(PEKbdName.get(i).equals(KbdName))
			{
				PEKbdattr.get(i).maxLength = MaxLength;
				break;
			}
		}
		
	}
	@JavascriptInterface
	public void setMinLength(String KbdName, int MinLength){
		int i = 0;
		for(i = 0; i < PEKeyBoards.size(); i++)
		{
			if(PEKbdName.get(i).equals(KbdName))
			{
				PEKbdattr.get(i).minLength = MinLength;
				break;
			}
		}
		
	}
	@JavascriptInterface
	public void setKeyBoardVibrator(String KbdName, boolean kbdVibrator){
		int i = 0;
		for(i = 0; i < PEKeyBoards.size(); i++)
		{
			if(PEKbdName.get(i).equals(KbdName))
			{
				PEKbdattr.get(i).kbdVibrator = kbdVibrator;
				break;
			}
		}
		
	}
	@JavascriptInterface
	public void setClearWhenOpenKbd(String KbdName, boolean clearFlag){
		int i = 0;
		for(i = 0; i < PEKeyBoards.size(); i++)
		{
			if(PEKbdName.get(i).equals(KbdName))
			{
				PEKbdattr.get(i).clearWhenOpenKbd = clearFlag;
				break;
			}
		}
	}
	@JavascriptInterface
	public void setWhenMaxCloseKbd(String KbdName, boolean closeFlag){
		int i = 0;
		for(i = 0; i < PEKeyBoards.size(); i++)
		{
			if(PEKbdName.get(i).equals(KbdName))
			{
				PEKbdattr.get(i).whenMaxCloseKbd = closeFlag;
				break;
			}
		}
	}
	@JavascriptInterface
	public void setAccept(String KbdName, String accept){
		int i = 0;
		for(i = 0; i < PEKeyBoards.size(); i++)
		{
			if(PEKbdName.get(i).equals(KbdName))
			{
				PEKbdattr.get(i).accept = accept;
				break;
			}
		}
	}
	@JavascriptInterface
	public void reSetEncryptType(String KbdName, int encrypttype){
		int i = 0;
		for(i = 0; i < PEKeyBoards.size(); i++)
		{
			if(PEKbdName.get(i).equals(KbdName))
			{
				PEKbdattr.get(i).encryptType = encrypttype;
				PEKeyBoards.get(i).reSetEncryptType(encrypttype);
				break;
			}
		}
	}
	@JavascriptInterface
	public String getKeyBoardHash(String KbdName){
		int i = 0;
		for(i = 0; i < PEKeyBoards.size(); i++)
		{
			if(PEKbdName.get(i).equals(KbdName))
			{
				return PEKeyBoards.get(i).getHash();
			}
		}
		return null;
	}
	@JavascriptInterface
	public int getLength(String KbdName){
		int i = 0;
		for(i = 0; i < PEKeyBoards.size(); i++)
		{
			if(PEKbdName.get(i).equals(KbdName))
			{
				return PEKeyBoards.get(i).getLength();
			}
		}
		return -11;
	}
	@JavascriptInterface
	public int validity_check(String KbdName){
		int i = 0;
		for(i = 0; i < PEKeyBoards.size(); i++)
		{
			if(PEKbdName.get(i).equals(KbdName))
			{
				return PEKeyBoards.get(i).validity_check();
			}
		}
		return -11;
	}
	@JavascriptInterface
	public void onSetEncryptFactor(String KbdName, String factor){
		int i = 0;
		for(i = 0; i < PEKeyBoards.size(); i++)
		{
			if(PEKbdName.get(i).equals(KbdName))
			{
				PEKeyBoards.get(i).setWEEncryptFactor(factor);
				break;
			}
		}
	}
	@JavascriptInterface
	public void onSetEncryptPublicKey(String KbdName, String publickey){
		int i = 0;
		for(i = 0; i < PEKeyBoards.size(); i++)
		{
			if(PEKbdName.get(i).equals(KbdName))
			{
				PEKeyBoards.get(i).setEncryptPublicKey(publickey);
				break;
			}
		}
	}
	@JavascriptInterface
	public void onSetPublicKey(String KbdName, String publickey){
		int i = 0;
		for(i = 0; i < PEKeyBoards.size(); i++)
		{
			if(PEKbdName.get(i).equals(KbdName))
			{
				PEKeyBoards.get(i).setPublicKey(publickey);
				break;
			}
		}
	}
	@JavascriptInterface
	public String getContentDegree(String KbdName){
		int i = 0;
		for(i = 0; i < PEKeyBoards.size(); i++)
		{
			if(PEKbdName.get(i).equals(KbdName))
			{
				return PEKeyBoards.get(i).getContentDegree();
			}
		}
		return null;
	}
	@JavascriptInterface
	public int getContentType(String KbdName){
		int i = 0;
		for(i = 0; i < PEKeyBoards.size(); i++)
		{
			if(PEKbdName.get(i).equals(KbdName))
			{
				return PEKeyBoards.get(i).getContentType();
			}
		}
		return -11;
	}
}
