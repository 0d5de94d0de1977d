/*
 * Holds the state of an N×N×N puzzle cube as six faces of coloured pieces and applies slice moves
 * to it. A move looks up a facerow for the touched face and row or column. The facerow names four
 * source and target strips around the cube and an optional side face to turn. action copies each
 * strip into a staged copy of its target face and then commits all four, while whattodo reads the
 * same facerow to tell the renderer which faces a move touches. State can be saved to and restored
 * from a Parcel or a star-separated string, and init must run first because it builds the faces.
 */
package com.alvora.thecube;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.alvora.thecube.colmoves.face1colmoves;
import com.alvora.thecube.colmoves.face2colmoves;
import com.alvora.thecube.colmoves.face3colmoves;
import com.alvora.thecube.colmoves.face4colmoves;
import com.alvora.thecube.colmoves.face5colmoves;
import com.alvora.thecube.colmoves.face6colmoves;
import com.alvora.thecube.rowmoves.face1rowmoves;
import com.alvora.thecube.rowmoves.face2rowmoves;
import com.alvora.thecube.rowmoves.face3rowmoves;
import com.alvora.thecube.rowmoves.face4rowmoves;
import com.alvora.thecube.rowmoves.face5rowmoves;
import com.alvora.thecube.rowmoves.face6rowmoves;

public class cube implements Parcelable {
	
	//THe state of the cube if it is doing something..
	public static int ACTION_STOPPED 				= 0;
	public static int ACTION_RUNNING 				= 1;
	/**
	 * Set to ACTION_RUNNING for the span of an action call when the caller asks for it, so other
	 * code can see that a move is in progress.
	 */
	public int mActionState 						= ACTION_STOPPED;
		
	//All the moves..
	public static final int CUBE_MOVE_UP  		= 0;
	public static final int CUBE_MOVE_DOWN 		= 1;
	public static final int CUBE_MOVE_LEFT 		= 2;
	public static final int CUBE_MOVE_RIGHT		= 3;
	public static final int CUBE_ROTATE_LEFT	= 4;
	public static final int CUBE_ROTATE_RIGHT	= 5;
	public static final int CUBE_ROTATE_1UP 	= 6;
	public static final int CUBE_ROTATE_1DOWN	= 7;
	public static final int CUBE_ROTATE_6UP 	= 8;
	public static final int CUBE_ROTATE_6DOWN 	= 9;
	
	//The actual faces..
	private face[] mFaces;
	
	//THe size of the cube..
	private int mSize;
	
	/////////////////////////////////////////
	//List for Face Updates.. 4 for rows,cols  
	/////////////////////////////////////////
	private face[] mFaceUpdates;
	private int[] mFaceUpdatesNum;
	
	//Also rotate an extra face for affected cube pieces..
	private boolean mRotateExtra;
	
	//Common..
	public void log(String zLog){
		Log.v("ExampleStudio",zLog);
	}
	  
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel zParcel, int flags) {
		log("Cube write to parcel");
		zParcel.writeInt(mSize);
		
		//For all faces..
		for(int i=1;i<7;i++){
			face ff = getFace(i);
			for(int x=0;x<mSize;x++){
				for(int y=0;y<mSize;y++){
					int type =ff.getPiece(x,y).getType();
					zParcel.writeInt(type);
				}
			}
		}
	}

	public void createFromParcel(Parcel zParcel){
		log("Cube read from parcel");
		int size = zParcel.readInt();
		// init replaces every face with a fresh one, so the types read next fill new pieces rather
		// than the old ones.
		init(size);
		
		//For all faces..
		for(int i=1;i<7;i++){
			face ff = getFace(i);
			for(int x=0;x<mSize;x++){
				for(int y=0;y<mSize;y++){
					int type = zParcel.readInt();
					ff.getPiece(x,y).setType(type);
				}
			}
		}
	}
	
	public static final Parcelable.Creator CREATOR
	= new Parcelable.Creator() {
		public cube createFromParcel(Parcel in) {
			return new cube(in);
		}

		public cube[] newArray(int size) {
			return new cube[size];
		}
	};


	public cube(){
	}
	
	public cube(Parcel zParcel){
		// A null parcel leaves the cube without faces, and init must be called before the cube is
		// used.
		if(zParcel!=null){
			createFromParcel(zParcel);
		}
	}
	
	public void init(int size){
		// mSize is stored before the faces are built because each face constructor reads its size
		// from this cube.
		mSize = size;
		
		///////////////////////////////////////
		// Create new faces.  Use face NUM..
		// index 0 is unused, faces are 1-6
		///////////////////////////////////////
		mFaces = new face[7];
		mFaces[1] = new face(1,this,piece.PIECE_RED);
		mFaces[2] = new face(2,this,piece.PIECE_GREEN);
		mFaces[3] = new face(3,this,piece.PIECE_ORANGE);
		mFaces[4] = new face(4,this,piece.PIECE_BLUE);
		mFaces[5] = new face(5,this,piece.PIECE_WHITE);
		mFaces[6] = new face(6,this,piece.PIECE_YELLOW);
	
		/////////////////////////////////
		// Temp vars
		/////////////////////////////////
		mFaceUpdates 		= new face[4];
		mFaceUpdatesNum 	= new int[4];
	}
	
	public boolean checkSolved(){
		// Solved means every face is a single colour, whatever that colour is; the scan stops at
		// the first face that is not.
		boolean solved=true;
		for(int i=1;i<7;i++){
			if(!mFaces[i].checkFace()){
				solved=false;
				break;
			}
		}
		return solved;
	}
	
	public void reset(){
		// Keeps the existing face objects and size and only recolours them, using the same
		// face-to-colour pairing as init.
		mFaces[1].setAllType(piece.PIECE_RED);
		mFaces[2].setAllType(piece.PIECE_GREEN);
		mFaces[3].setAllType(piece.PIECE_ORANGE);
		mFaces[4].setAllType(piece.PIECE_BLUE);
		mFaces[5].setAllType(piece.PIECE_WHITE);
		mFaces[6].setAllType(piece.PIECE_YELLOW);
	}
	
	public int getSize(){
		return mSize;
	}
	
	public face getFace(int zFace){
		return mFaces[zFace];	
	}
	
	public void outputCube(){
		for(int i=1;i<7;i++){
			System.out.println("Face : "+i);
			mFaces[i].printFace();
		}
	}
	
	///////////////////////////////////////////////////////
	///////////////////////////////////////////////////////
	
	/////////////////////////////////////////////////
	// Positions outside the cube are ignored
	////////////////////////////////////////////////
	public void action(int zFace,int zXpos,int zYpos,int zMoveAction){
		action(zFace,zXpos,zYpos,zMoveAction,true);
	}
	
	public synchronized void action(int zFace,int zXpos,int zYpos,int zMoveAction,boolean zSetActionState){
		// Only upper bounds are checked here. A position equal to or beyond mSize makes the call a
		// no-op and leaves mActionState unchanged.
		if(zXpos>=mSize || zYpos >=mSize){
			return;
		}
		
		if(zSetActionState){
			mActionState = ACTION_RUNNING;
		}
		
		/////////////////////////////////////
		// What kind of move is it
		////////////////////////////////////
		facerow act;
		// Left and right moves turn the row at zYpos; every other move value turns the column at
		// zXpos.
		if(zMoveAction == CUBE_MOVE_LEFT || zMoveAction == CUBE_MOVE_RIGHT){
			act = getRowMoves(zFace,mSize,zYpos);
		}else{
			act = getColMoves(zFace,mSize,zXpos);
		}
		
		/////////////////////////////////////
		// Which direction is it..
		////////////////////////////////////
		boolean faceswitch = false;
		// The facerow describes one direction. LEFT and DOWN run it backwards by swapping each
		// from entry with its to entry.
		if(zMoveAction == CUBE_MOVE_LEFT || zMoveAction == CUBE_MOVE_DOWN){
			faceswitch = true;
		}
		
		/////////////////////////////////////////
		// We have to change each of the 4 rows..
		/////////////////////////////////////////
		for(int i=0;i<4;i++){
			/////////////////////////////////////////
			// Move piece  A to B, B to C etc etc..
			////////////////////////////////////////
			rowcol rcfrom;
			rowcol rcto;
			if(!faceswitch){
				rcfrom 		= act.getRowColFrom(i);
				rcto	 	= act.getRowColTo(i);
			}else{
				rcto		= act.getRowColFrom(i);
				rcfrom 	= act.getRowColTo(i);
			}
			
			// Works on a copy, so the live face stays untouched until the commit loop and later
			// strips still read the pre-move state.
			face toface = getFace(rcto.mFace).copy();
			
			/////////////////////////////////////
			// Copy the face!?.. Rotate if necessary..
			/////////////////////////////////////
			face fromface;
			face current = getFace(rcfrom.mFace);
			// Going forward, the orientation flags come from the source entry. In reverse they
			// come from the destination entry, with clockwise and counter-clockwise swapped so
			// that the reverse undoes the forward turn; a 180 turn is its own inverse.
			if(!faceswitch){
				if(rcfrom.mRotate180){
					fromface = current.rotate180();
				}else if(rcfrom.mRotate){
					fromface = current.rotateClockwise();
				}else if(rcfrom.mRotateCC){
					fromface = current.rotateCClockwise();
				}else{
					fromface = current.copy();
				}
			}else{
				if(rcto.mRotate180){
					fromface = current.rotate180();
				}else if(rcto.mRotate){
					fromface = current.rotateCClockwise();
				}else if(rcto.mRotateCC){
					fromface = current.rotateClockwise();
				}else{
					fromface = current.copy();
				}
			}
			
			// Copies the target's row or column index out of the reoriented source face, so the
			// strips line up. With mRowCol true, x varies and y is fixed at mRow; with it false, x
			// is fixed at mRow.
			if(rcto.mRowCol){
				for(int x=0;x<mSize;x++){
					int ftype = fromface.getPiece(x,rcto.mRow).getType();
					toface.getPiece(x, rcto.mRow).setType(ftype);
				}
			}else{
				for(int y=0;y<mSize;y++){
					int ftype = fromface.getPiece(rcto.mRow,y).getType();
					toface.getPiece(rcto.mRow, y).setType(ftype);
				}
			}
			
			/////////////////////////////////////////
			// Save the new face.. OVerwrite next loop..
			/////////////////////////////////////////
			mFaceUpdates[i] 	= toface;
			mFaceUpdatesNum[i] 	= rcto.mFace;
		}
		
		//////////////////////////////////////
		// Extra face Rotations..
		/////////////////////////////////////
		if(act.mExtraRotation){
			int facenum = act.mExtraRotationFace;
			
			face newface;
			if(!faceswitch){
				newface = getFace(facenum).rotateClockwise();
			}else{
				newface = getFace(facenum).rotateCClockwise();	
			}
			
			mFaces[facenum] = newface;
		}else if(act.mExtraRotationCC){
			int facenum = act.mExtraRotationFace;
			
			face newface;
			if(!faceswitch){
				newface = getFace(facenum).rotateCClockwise();
			}else{
				newface = getFace(facenum).rotateClockwise();	
			}
			
			mFaces[facenum] = newface;
		}
		
		//////////////////////////////////////
		// NOW Replace all 4
		/////////////////////////////////////
		for(int i=0;i<4;i++){
			mFaces[mFaceUpdatesNum[i]] = mFaceUpdates[i];
		}
				
		if(zSetActionState){
			mActionState = ACTION_STOPPED;
		}
	}
	
	public showhide whattodo(int zFace,int zXpos,int zYpos,int zMoveAction){
		// Builds a showhide for the renderer. Each of the four source faces is marked special with
		// its moved row or column, the side face that turns is hidden, and every other face stays
		// fully shown; the move's direction is not consulted.
		showhide sh = new showhide();
		
		
		/////////////////////////////////////
		// What kind of move is it
		////////////////////////////////////
		facerow act;
		if(zMoveAction == CUBE_MOVE_LEFT || zMoveAction == CUBE_MOVE_RIGHT){
			act = getRowMoves(zFace,mSize,zYpos);
		}else{
			act = getColMoves(zFace,mSize,zXpos);
		}
		
		/////////////////////////////////////////
		// We have to change each of the 4 rows..
		/////////////////////////////////////////
		for(int i=0;i<4;i++){
			/////////////////////////////////////////
			// Move piece  A to B, B to C etc etc..
			////////////////////////////////////////
			rowcol rcfrom 		= act.getRowColFrom(i);
			
			sh.setFaceViewSpecial(rcfrom.mFace,rcfrom.mRowCol, rcfrom.mRow);
		}
		
		//////////////////////////////////////
		// Extra face Rotations..
		/////////////////////////////////////
		if(act.mExtraRotation){
			sh.setFaceViewNone(act.mExtraRotationFace);
		}else if(act.mExtraRotationCC){
			sh.setFaceViewNone(act.mExtraRotationFace);
		}
		
		return sh;
	}
	
	protected facerow getRowMoves(int zFaceNumber,int zCubeSize,int zRow){
		// A face number outside 1 to 6 falls through to a plain facerow, whose four entries all
		// point at row 0 of face 1 with no extra turn.
		facerow fr = new facerow();
		if(zFaceNumber == 1){
			fr = new face1rowmoves(zCubeSize,zRow);
		}else if(zFaceNumber == 2){
			fr = new face2rowmoves(zCubeSize,zRow);
		}else if(zFaceNumber == 3){
			fr = new face3rowmoves(zCubeSize,zRow);
		}else if(zFaceNumber == 4){
			fr = new face4rowmoves(zCubeSize,zRow);
		}else if(zFaceNumber == 5){
			fr = new face5rowmoves(zCubeSize,zRow);
		}else if(zFaceNumber == 6){
			fr = new face6rowmoves(zCubeSize,zRow);
		}
		return fr;
	}
	
	protected facerow getColMoves(int zFaceNumber,int zCubeSize,int zCol){
		facerow fr = new facerow();
		if(zFaceNumber == 1){
			fr = new face1colmoves(zCubeSize,zCol);
		}else if(zFaceNumber == 2){
			fr = new face2colmoves(zCubeSize,zCol);
		}else if(zFaceNumber == 3){
			fr = new face3colmoves(zCubeSize,zCol);
		}else if(zFaceNumber == 4){
			fr = new face4colmoves(zCubeSize,zCol);
		}else if(zFaceNumber == 5){
			fr = new face5colmoves(zCubeSize,zCol);
		}else if(zFaceNumber == 6){
			fr = new face6colmoves(zCubeSize,zCol);
		}
		return fr;
	}
	    
	
	//SAVE the state..
	public synchronized String getCubeString(){
		// The format is the size and then each piece type, every number followed by '*', in the
		// same face, x, y order as the parcel; a size-2 cube gives "2*" followed by 24 types.
		StringBuffer result = new StringBuffer("");
		
		result.append( Integer.toString(mSize)+"*" );
		
		//For all faces..
		for(int i=1;i<7;i++){
			face ff = getFace(i);
			for(int x=0;x<mSize;x++){
				for(int y=0;y<mSize;y++){
					int type =ff.getPiece(x,y).getType();
					result.append( Integer.toString(type)+"*" );
				}
			}
		}
		
		return result.toString();
	}
	
	private String mReadFromString;
	private int mReadFromStringCounter;
	public int getNextInt(){
		// Reads from mReadFromStringCounter up to the next '*' and moves the counter past it. If
		// no '*' is left, indexOf returns -1 and substring throws.
		int next = mReadFromString.indexOf("*",mReadFromStringCounter);
		String ns = mReadFromString.substring(mReadFromStringCounter, next);
		mReadFromStringCounter = next+1;
		int res = Integer.parseInt(ns);
		return res;
	}
	
	public void setFromString(String zString){
		// Any parse or index failure is caught and only logged. If it happens after init, the
		// pieces not yet read keep their fresh starting colours.
		try{
			mReadFromStringCounter = 0;
			mReadFromString = zString;
			
			int size = getNextInt();
			init(size);
			
			for(int i=1;i<7;i++){
				face ff = getFace(i);
				for(int x=0;x<mSize;x++){
					for(int y=0;y<mSize;y++){
						int type = getNextInt();
						ff.getPiece(x,y).setType(type);
					}
				}
			}
		}catch(Exception e){
			log(e.toString());
		}
	}
}
