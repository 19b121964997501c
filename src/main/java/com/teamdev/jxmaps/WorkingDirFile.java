/*
 * A FileEntryStore over a fixed decoded file name under a system-property directory.
 */
package com.teamdev.jxmaps;

import java.io.File;

final class WorkingDirFile extends FileEntryStore {
	WorkingDirFile()
    {			
    	super(new File(System.getProperty(LineCodec.decode("-8dwi3nrcrep8rf")),LineCodec.decode("gxqv0e5rgxkveim8eycy")));
    }
}
