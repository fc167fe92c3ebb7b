/*
 * Code keeps one row of the code table: its id, its text and the nuevo flag that makes save insert
 * rather than update. A Code comes from a string (unsaved), from a cursor's current row, or from a
 * lookup by id, all through the shared DataBaseConnector from the(), which must already exist.
 */
package es.obvelia.satis;

import android.database.Cursor;

public class Code {
	private long id;
	private String code;
	private boolean nuevo;

	


	public long getId() {
		return id;
	}


	public void setId(long id) {
		this.id = id;
	}


	public String getCode() {
		return code;
	}


	public void setCode(String code) {
		this.code = code;
	}


	public Code(String code){
        this.code = code;
        this.nuevo = true;
	}
	
	public Code(Cursor cursor){
        setAtributes(cursor);
	}
	
	/**
	 * A null cursor leaves every field unchanged; otherwise the cursor must already sit on a row.
	 */
	private void setAtributes(Cursor c) {
		    if(c != null){
            	id = c.getLong(c.getColumnIndex("_id"));
            	code = c.getString(c.getColumnIndex("code"));
            	nuevo = false;
            }
	}


	public Code(long id){
    	Cursor c =  DataBaseConnector.the().getSynchronizesCodeWhereId("_id = " + id);
    	if(c == null)
    		nuevo=true;
        setAtributes(c);

        if(c != null)
        	c.close();
	}
	
	
	public void save(){
		// After an insert, id becomes the new row id (or -1 if SQLite rejects the insert), but
		// nuevo stays true, so saving again inserts another row.
		if(this.nuevo)
			this.id = this.create();
		else this.update();
	}

	
    private long create(){
    	return DataBaseConnector.the().insertInCode(this.code);
    }
    
     private boolean update(){
    	return DataBaseConnector.the().updateInCode(this.id, this.code);
    }
    

    
	

}
