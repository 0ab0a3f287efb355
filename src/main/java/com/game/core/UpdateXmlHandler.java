/*
 * SAX handler that turns update.xml into UpdateEntry objects in UpdateManager.updates. Text inside
 * version and description elements collects in an XmlTextBuffer. When a description closes, it is
 * paired with the version text gathered since the last entry, the entry is appended, and a fresh
 * buffer starts. Elements are matched by local name only.
 */
package com.game.core;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class UpdateXmlHandler extends DefaultHandler {

    // ===========================================================
    // Fields
    // ===========================================================

    private boolean readingVersion = false;
    private boolean readingDescription = false;

    private XmlTextBuffer textBuffer = new XmlTextBuffer();
   

    // ===========================================================
    // Methods from SuperClass/Interfaces
    // ===========================================================

    @Override
    public final void characters(final char[] ch, final int start, final int length) {
        // SAX may split one element's text across several calls, so each chunk is appended rather
        // than replacing earlier text.
        if(this.readingVersion)
                this.textBuffer.appendVersion(new String(ch, start, length));
        if(this.readingDescription){
              this.textBuffer.appendDescription(new String(ch, start, length));
        }
        	

    }

    @Override
    public final void endDocument() {

    }

    @Override
    public final void endElement(final String uri, final String localName, final String name) {
            // A closing version element only stops collection; a version with no description after
            // it never becomes an entry.
            if (localName.equals("version"))
                    this.readingVersion = false;
            if (localName.equals("description")){
               this.readingDescription = false;
               // one entry for each whole description; the next entry's text starts afresh
               UpdateEntry entry = new UpdateEntry(this.textBuffer.getVersion(), this.textBuffer.getDescription());
               UpdateManager.updates.addElement(entry);
               this.textBuffer = new XmlTextBuffer();
           } 
    }



    @Override
    public final void startDocument() {
            // A fresh buffer per parse, so leftover text from an earlier document is not reused.
            this.textBuffer = new XmlTextBuffer();
    }

    @Override
    public final void startElement(final String uri, final String localName, final String name, final Attributes attributes) {
            if (localName.equals("version"))
                    this.readingVersion = true;
            if (localName.equals("description"))
                    this.readingDescription = true;
    }

}
