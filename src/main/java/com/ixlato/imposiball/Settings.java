/*
 * Keeps game state in static fields read by every screen and stores it in level.txt as five lines
 * in the fixed order sound, slevel, tlevel, shared, rated. load and save must keep that order.
 * advance and reverse move slevel within its limits.
 */
package com.ixlato.imposiball;

import com.ixlato.framework.FileIO;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Settings {
    public static boolean soundEnabled = true;
    public static Integer slevel = 1;
    public static Integer tlevel = 1;
	public static boolean shared = false;	
    public static boolean rated = false;
    public final static String file = "level.txt";

    /**
     * On an IOException or an unparsable number, fields read before the failure keep their new
     * values and the rest stay unchanged. A missing line gives false for a boolean but a
     * NumberFormatException for a level.
     */
    public static void load(FileIO files) {
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(
                    files.readFile(file)));
            soundEnabled = Boolean.parseBoolean(in.readLine());
            slevel = Integer.parseInt(in.readLine());
            tlevel = Integer.parseInt(in.readLine());
            shared = Boolean.parseBoolean(in.readLine());
            rated = Boolean.parseBoolean(in.readLine());
        } catch (IOException e) {
        } catch (NumberFormatException e){
        } finally {
            try {
                if (in != null)
                    in.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * slevel rises by one only while below tlevel, reaching at most 100 unshared or 125 shared. At
     * 100 unshared, 100 <= 99 fails and it stays.
     */
    public static void advance() {
        if (slevel < tlevel) {
        	if(shared){
        		if (slevel <= 124)
            		slevel += 1;
        	}else{
        		if (slevel <= 99)
            		slevel += 1;
        	}
            
            
        }
    }

    /**
     * slevel never drops below 1.
     */
    public static void reverse() {
        if (slevel >= 2) {
            slevel -= 1;
        }
        
    }

    /**
     * Writes the five values in load's order, with no newline after the last one.
     */
    public static void save(FileIO files) {
        BufferedWriter out = null;
        try {
            out = new BufferedWriter(new OutputStreamWriter(
                    files.writeFile(file)));
            out.write(Boolean.toString(soundEnabled));
            out.write("\n");
            out.write(Integer.toString(slevel));
            out.write("\n");
            out.write(Integer.toString(tlevel));
            out.write("\n");
            out.write(Boolean.toString(shared));
            out.write("\n");
            out.write(Boolean.toString(rated));
        } catch (IOException e) {
        } finally {
            try {
                if (out != null)
                    out.close();
            } catch (IOException e) {
            }
        }
    }
}
