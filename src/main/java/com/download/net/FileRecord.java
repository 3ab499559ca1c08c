/*
 * Holds a local File together with a name string and a source string, all final and set once, and
 * serializable as one value.
 */
package com.download.net;

import java.io.File;
import java.io.Serializable;

public class FileRecord implements Serializable
{
        public final File file;
        public final String name;
        public final String source;

        public FileRecord( File file, String name, String source )
        { 
                this.file   = file;
                this.name   = name;
                this.source = source;
        }
}
