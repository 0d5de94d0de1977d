/*
 * Tests the cube model alone: turning, saving to a string and to a Parcel, printing, resetting,
 * and the turn data whattodo returns. Two sweeps cover sizes 2 to 4, all six faces, every position
 * and all four directions, each on a cube scrambled from a fixed seed, so a failing case repeats.
 * A last test covers a saved string cut short and a position outside the cube.
 */
package com.alvora.thecube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class cubeTest {

    static cube scrambled(int zSize, long zSeed){
        // Thirty random actions on faces 1 to 6, with positions below the size and directions 0 to
        // 3; the same size and seed always give the same cube.
        cube c = new cube();
        c.init(zSize);
        Random rand = new Random(zSeed);
        for(int i=0;i<30;i++){
            c.action(1 + rand.nextInt(6), rand.nextInt(zSize), rand.nextInt(zSize), rand.nextInt(4));
        }
        return c;
    }

    @Test
    public void cubeTurnsSavesRestoresPrintsAndResets(){
        cube c = new cube();
        c.init(3);
        assertTrue(c.checkSolved());

        // whattodo is taken from the solved cube before the action: turning column 0 up on face 1
        // marks face 1 as all but column 0 (a column, since mAffectsRows is false), face 5 as none
        // and face 6 as all.
        showhide turning = c.whattodo(1, 0, 2, cube.CUBE_MOVE_UP);
        c.action(1, 0, 2, cube.CUBE_MOVE_UP);
        assertFalse(c.checkSolved());
        // After the turn face 1's (0,2) is green while (1,2) is still red.
        assertEquals(piece.PIECE_GREEN, c.getFace(1).getPiece(0, 2).getType());
        assertEquals(piece.PIECE_RED, c.getFace(1).getPiece(1, 2).getType());
        assertTrue(turning.mShowAllBut[1] && !turning.mAffectsRows[1] && turning.mAffectedRowCol[1] == 0);
        assertTrue(turning.mShowNone[5]);
        assertTrue(turning.mShowAll[6]);

        cube fromString = new cube();
        // The string and the Parcel each rebuild a cube whose string matches the turned one.
        fromString.setFromString(c.getCubeString());
        assertEquals(c.getCubeString(), fromString.getCubeString());

        Parcel parcel = Parcel.obtain();
        c.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        cube fromParcel = (cube)cube.CREATOR.createFromParcel(parcel);
        assertEquals(c.getCubeString(), fromParcel.getCubeString());

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped for a buffer and put back in finally, so a failing print cannot
        // leave output captured.
        System.setOut(new PrintStream(printed));
        try{
            c.outputCube();
        }finally{
            System.setOut(out);
        }
        // Printing opens with face 1 and its row 2 first.
        assertTrue(printed.toString().startsWith("Face : 1\nRow 2  [1][0][0]\n"));

        c.reset();
        assertTrue(c.checkSolved());
        assertEquals(piece.PIECE_RED, c.getFace(1).getPiece(0, 2).getType());
    }

    @Test
    public void everyTurnIsUndoneByItsPairAndFourTurnsComeBack(){
        // pair holds each direction's opposite, 0 with 1 and 2 with 3, so the second action undoes
        // the first; four of the same action then return to the start.
        int[] pair = {1, 0, 3, 2};
        for(int size=2;size<=4;size++){
            for(int face=1;face<7;face++){
                for(int pos=0;pos<size;pos++){
                    for(int action=0;action<4;action++){
                        // Each face, position and action gets its own seed; passing pos as both
                        // coordinates turns the layers through square (pos,pos).
                        cube c = scrambled(size, face * 100 + pos * 10 + action);
                        String before = c.getCubeString();
                        c.action(face, pos, pos, action);
                        assertFalse(before.equals(c.getCubeString()));
                        c.action(face, pos, pos, pair[action]);
                        assertEquals(before, c.getCubeString());
                        for(int i=0;i<4;i++){
                            c.action(face, pos, pos, action);
                        }
                        assertEquals(before, c.getCubeString());
                    }
                }
            }
        }
    }

    @Test
    public void whattodoMarksEverySquareThatTheTurnChanges(){
        for(int size=2;size<=4;size++){
            for(int face=1;face<7;face++){
                for(int pos=0;pos<size;pos++){
                    for(int action=0;action<4;action++){
                        cube c = scrambled(size, face * 100 + pos * 10 + action);
                        cube before = new cube();
                        before.setFromString(c.getCubeString());
                        showhide sh = c.whattodo(face, pos, pos, action);
                        c.action(face, pos, pos, action);
                        for(int f=1;f<7;f++){
                            for(int x=0;x<size;x++){
                                for(int y=0;y<size;y++){
                                    // A square may change if its face is marked none, or if it
                                    // lies on the marked row or column of a face marked all-but;
                                    // every other square must keep its colour.
                                    boolean turning = sh.mShowNone[f] || (sh.mShowAllBut[f]
                                            && (sh.mAffectsRows[f] ? y : x) == sh.mAffectedRowCol[f]);
                                    if(!turning){
                                        assertEquals(before.getFace(f).getPiece(x, y).getType(), c.getFace(f).getPiece(x, y).getType());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Test
    public void aCutSavedStringAndPositionsOutsideTheCubeAreSkipped(){
        // A string cut short leaves the rest of the cube at its fresh colours.
        cube cut = new cube();
        // A string holding only the size and one square sets that first square and leaves the
        // other 23 at the fresh 2x2 colours.
        cut.setFromString("2*5*");
        assertEquals("2*5*0*0*0*1*1*1*1*5*5*5*5*2*2*2*2*3*3*3*3*4*4*4*4*", cut.getCubeString());

        // Positions outside the cube are ignored.
        cube c = new cube();
        c.init(2);
        // Position 2 is past the last index, 1, of a 2x2, so the action changes nothing and the
        // action state reads stopped.
        c.action(1, 2, 0, cube.CUBE_MOVE_UP);
        assertTrue(c.checkSolved());
        assertEquals(cube.ACTION_STOPPED, c.mActionState);
    }
}
