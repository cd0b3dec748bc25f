/*
 * Keeps text records of the form key#value in a MIDP record store, which the constructor opens or
 * creates and then seeds with a Player#0 record. Records are addressed by the IDs the store
 * assigns, so replacing and reading need an existing ID. Failures are printed and swallowed, so
 * callers get no error signal.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

/**
 * Tato trida spravuje zaznamy ve tvaru "klic#hodnota" v RecordStore
 * 
 *
 */
public class RecordStoreManager {
	    private RecordStore recordStore;
	    private String recordStoreName="prit ka mohannnnnnnnn" ;
	    public int index=0;
	    public int capacity = 10;
	    

	    public RecordStoreManager() {
	        try {
	            recordStore = RecordStore.openRecordStore(recordStoreName, true);
	            
	           // This runs on every construction, so each new manager appends another Player#0
	           // record.
	           appendRecord("Player","0");

	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
//prida novy zaznam "klic#hodnota" na konec recordstore
	    public void appendRecord(String key, String value) {
	        // A key containing "#" would be split at its first "#" when read back.
	        byte[] buffer = (key + "#" + value).getBytes();
	        try {
	            recordStore.addRecord(buffer, 0, buffer.length);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
//prepise zaznam s danym ID hodnotou "klic#hodnota"
	    
	    public void replaceRecord(String key, String value, int recordId) {
	        byte[] buffer = (key + "#" + value).getBytes();
	        try {
	            recordStore.setRecord(recordId, buffer, 0, buffer.length);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
//precte zaznam s danym ID; obe cisla se berou z casti za "#"
	    
	    public LevelInfo readRecord(int recordId) {
	    	LevelInfo levelinfo = new LevelInfo();
	        try {
    				byte[] tmp = recordStore.getRecord(recordId);
    				String s = new String(tmp);
    				levelinfo = new LevelInfo();
    				levelinfo.label = (s.substring(0, s.indexOf("#")));
    				// A non-numeric value throws here and is caught, leaving the remaining fields
    				// at their defaults.
    				levelinfo.posX =  Integer.parseInt(s.substring(s.indexOf("#")+1));
    				levelinfo.posY =  Integer.parseInt(s.substring(s.indexOf("#")+1));

	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        // After any failure a fresh LevelInfo is returned, never null.
	        return levelinfo;
	        
	    }
	    
}
