/*
 * Reads the section header table of an ELF file and returns the ".ARM.attributes" and
 * ".note.gnu.build-id" sections keyed by name. parseSections opens an ElfFileReader at baseOffset,
 * seeks to the table, reads numberSections headers in sequence through readSectionHeader, then
 * looks up each header's name in the section-name string table. The reader is a shared field, so
 * openReader must come before any header read, and closeReader ends the pass. elfClass, expected
 * to be 32 or 64, sets the width of most header fields.
 */
package com.tencent.qapmsdk;

import android.text.TextUtils;

import com.tencent.qapmsdk.common.logger.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

/**
 * Reads ELF section headers and keeps only ".ARM.attributes" and ".note.gnu.build-id".
 */
public class ElfSectionParser {

    /**
     * Path used both for the section reader and for the separately opened string table.
     */
    public String filePath = null;
    /**
     * Only 32 and 64 are handled; any other value makes every header read return null.
     */
    public long   elfClass = 0;
    /**
     * Passed to each ElfFileReader opened here; parseSections does not add it to shOffset.
     */
    public long   baseOffset = 0;
    /**
     * Null whenever no reader is open; set by openReader and cleared by closeReader.
     */
    public ElfFileReader reader = null;


    // Class:ElfSectionHeader 用于定义ELF文件SECTION HEADER信息.

    public static class ElfSectionHeader {
        /**
         * The -1 and 0 defaults are replaced by readSectionHeader, which sets every field before
         * it returns a header.
         */
        public long nameOffset = -1;
        public long type = 0;
        public long flags = 0;
        public long address = -1;
        public long fileOffset = -1;
        public long size = 0;
        public long link = 0;
        public long info = 0;
        public long addrAlign = 0;
        public long entrySize = 0;

        public long getAddress() {
            return address;
        }

        public long getEntrySize() {
            return entrySize;
        }

        public long getNameOffset() {
            return nameOffset;
        }

        public long getFileOffset() {
            return fileOffset;
        }

        public long getSize() {
            return size;
        }

        public void setLink(long link) {
            this.link = link;
        }

        public void setNameOffset(long nameOffset) {
            this.nameOffset = nameOffset;
        }

        public void setFileOffset(long fileOffset) {
            this.fileOffset = fileOffset;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setType(long type) {
            this.type = type;
        }

        public void setAddress(long address) {
            this.address = address;
        }

        public void setAddrAlign(long addrAlign) {
            this.addrAlign = addrAlign;
        }

        public void setEntrySize(long entrySize) {
            this.entrySize = entrySize;
        }

        public void setFlags(long flags) {
            this.flags = flags;
        }

        public void setInfo(long info) {
            this.info = info;
        }
    }

    /**
     * No file is opened here; parseSections opens and closes the reader itself.
     */
    public ElfSectionParser(String filePath, long elfClass, long baseOffset) {
        super();
        setFilePath(filePath);
        setElfClass(elfClass);
        setBaseOffset(baseOffset);
    }

    /**
     * Field widths follow elfClass: 4-byte words for 32, 8-byte longs for 64 on flags, address,
     * offset, size, alignment and entry size. Any other class or an IOException gives null.
     */
    public final ElfSectionHeader readSectionHeader() {
        // A header that is only partly read is dropped when a null is returned, so callers never
        // see half-filled fields.
        ElfSectionHeader header = new ElfSectionHeader();
        try {
            // Name offset and type are 4-byte words in both ELF classes, so they are read before
            // the class check.
            header.setNameOffset(reader.readWord());
            header.setType(reader.readWord());
            // Reads must stay in ELF header field order, since each call advances the reader.
            if (32 == elfClass) {
                header.setFlags(reader.readWord());
                header.setAddress(reader.readWord());
                header.setFileOffset(reader.readWord());
                header.setSize(reader.readWord());
            } else if (64 == elfClass){
                header.setFlags(reader.readLong());
                header.setAddress(reader.readLong());
                header.setFileOffset(reader.readLong());
                header.setSize(reader.readLong());
            } else {
                Logger.INSTANCE.e("QAPM_symtabtool_ElfSectionParser", "File format error");
                return null;
            }
            // Link and info are also words in both classes, which is why they sit between the two
            // class-dependent blocks.
            header.setLink(reader.readWord());
            header.setInfo(reader.readWord());
            if (32 == elfClass ) {
                header.setAddrAlign(reader.readWord());
                header.setEntrySize(reader.readWord());
            } else if (64 == elfClass) {
                header.setAddrAlign(reader.readLong());
                header.setEntrySize(reader.readLong());
            } else {
                Logger.INSTANCE.e("QAPM_symtabtool_ElfSectionParser", "File format error");
                return null;
            }
        } catch (IOException e) {
            Logger.INSTANCE.e("QAPM_symtabtool_ElfSectionParser", e.getMessage());
            return null;
        }

        return header;
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public final void setElfClass(long elfClass) {
        this.elfClass = elfClass;
    }

    public final void setBaseOffset(long baseOffset) {
        this.baseOffset = baseOffset;
    }

    /**
     * shOffset is the section header table offset; the reader is always closed before returning.
     */
    public HashMap<String, ElfSection> parseSections(long shOffset, long numberSections, long stringTableSectionID) {
        // closeReader also runs on failure, releasing any reader that is still set from an earlier
        // call.
        if (!openReader()) {
            closeReader();
            return null;
        }

        if (!reader.seek(shOffset)){
            closeReader();
            return null;
        }

        // This is null if any header read fails; the reader is closed in both cases.
        HashMap<String, ElfSection> result = readSelectedSections(numberSections, stringTableSectionID);
        closeReader();
        return result;
    }

    public final HashMap<String, ElfSection> readSelectedSections(long numberSections, long stringTableSectionID) {
        Vector<ElfSectionHeader> sectionHeaders = new Vector<ElfSectionHeader>();

        // A failed header read ends parsing with null, so stored indexes stay aligned with
        // section numbers for stringTableSectionID.
        for (int i = 0; i < numberSections; ++i) {
            // Each call continues from where the previous header ended, so headers are read as one
            // contiguous table starting at shOffset.
            ElfSectionHeader header = readSectionHeader();
            if (header == null) {
                return null;
            }
            sectionHeaders.add(header);
        }
        // stringTableSectionID must be below numberSections, or Vector.get throws.
        ElfSectionHeader stringTableSectionHeader = sectionHeaders.get((int)stringTableSectionID);
        // The string table is opened separately by path, using the file offset and size from the
        // name section's header.
        ElfStringTable stringTable = new ElfStringTable(this.filePath,
                stringTableSectionHeader.getFileOffset(), stringTableSectionHeader.getSize());

        HashMap<String, ElfSection> sections = new HashMap<String, ElfSection>();

        for (ElfSectionHeader sectionHeader : sectionHeaders) {
            // Every header here is non-null, since a failed read ends parsing above.
            String name = stringTable.getName(sectionHeader.getNameOffset());
            // isEmpty also rejects a null name. For example, a section named ".text" resolves but
            // is skipped, so the map holds at most two entries.
            if (!TextUtils.isEmpty(name) && (name.equals(".ARM.attributes") || name.equals(".note.gnu.build-id"))) {
                ElfSection elfSection = new ElfSection();
                elfSection.setName(name);
                elfSection.setAddress(sectionHeader.getAddress());
                elfSection.setFileOffset(sectionHeader.getFileOffset());
                elfSection.setSize(sectionHeader.getSize());
                elfSection.setEntrySize(sectionHeader.getEntrySize());
                // If two sections share a wanted name, the later header replaces the earlier one.
                sections.put(name, elfSection);
            }
        }
        // All names are resolved before this point, because the table cannot be read after it is
        // closed.
        stringTable.close();

        return sections;
    }

    /**
     * Any open reader is closed first, so one parser holds at most one file handle.
     */
    public final boolean openReader() {
        if (reader != null) {
            closeReader();
        }

        try {
            // A failure to construct the reader is logged and reported as false rather than
            // thrown.
            reader = new ElfFileReader(filePath, baseOffset);
        } catch (Exception e) {
            Logger.INSTANCE.e("QAPM_symtabtool_ElfSectionParser", e.getMessage());
            return false;
        }

        return true;
    }
    /**
     * Calling this again, or with no reader, does nothing.
     */
    public final void closeReader() {
        if (reader != null) {
            // reader is only cleared when close succeeds; otherwise it stays set.
            if (reader.close()) {
                reader = null;
            }
        }
    }
}
