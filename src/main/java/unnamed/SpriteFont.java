/*
 * Draws and wraps text with a fixed-width bitmap font held in one Sprite whose frames are glyphs.
 * Every character advances by one frame width, so measureWidth, drawText and wrapText share the
 * same width model: n characters are n frame widths wide. drawText turns the anchor into a
 * top-left start, looks up each character's frame and paints it by moving and re-framing the
 * shared sprite. wrapText splits a string into lines that fit a pixel width under the same model.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class SpriteFont {
    public Sprite sprite;

    public SpriteFont(Sprite sprite) {
        this.sprite = sprite;
    }

    public final int getHeight() {
        return this.sprite.getHeight();
    }

    private int getWidth() {
        return this.sprite.getWidth();
    }

    /**
     * Counts every character, including spaces and characters with no glyph, so 7 characters in
     * 6-pixel frames measure 42.
     */
    public final int measureWidth(String text) {
        return text.length() * this.sprite.getWidth();
    }

    public final void drawText(String text, int x, int y, int anchor, Graphics g) {
        int len = text.length();
        int charW = this.sprite.getWidth();
        int charH = this.sprite.getHeight();
        int totalW = len * charW;
        int startY = y;
        int startX = x;

        // Vertical anchoring tests TOP first, then VCENTER, then BOTTOM, and with none of them set
        // (BASELINE, for example) the top of the text sits at y. With 10-pixel frames, VCENTER at
        // y=50 starts the text at 45.
        if ((anchor & Graphics.TOP) != 0) {
            startY = y;
        } else if ((anchor & Graphics.VCENTER) != 0) {
            startY = y - charH / 2;
        } else if ((anchor & Graphics.BOTTOM) != 0) {
            startY = y - charH;
        }

        // Horizontal anchoring uses the whole string width. For 5 characters of 6 pixels, HCENTER
        // at x=60 starts at 60 - 30/2 = 45 and RIGHT starts at 30.
        if ((anchor & Graphics.LEFT) != 0) {
            startX = x;
        } else if ((anchor & Graphics.HCENTER) != 0) {
            startX = x - totalW / 2;
        } else if ((anchor & Graphics.RIGHT) != 0) {
            startX = x - totalW;
        }

        for (int i = 0; i < len; i++) {
            int frame;
            // Space is frame 0 and the digits take frames 1 to 10; punctuation follows, the
            // letters alternate upper and lower case from 43 to 94, and accented letters come
            // after that. The table must follow the frame order of the font image.
            switch (text.charAt(i)) {
                case ' ': frame = 0; break;
                case '!': frame = 11; break;
                case '"': frame = 12; break;
                case '#': frame = 13; break;
                case '$': frame = 14; break;
                case '%': frame = 15; break;
                case '&': frame = 16; break;
                // The acute accent and the right single quotation mark draw with the apostrophe
                // glyph, and the en dash further down draws as the hyphen.
                case '\'': case '´': case '\u2019': frame = 17; break;
                case '(': frame = 18; break;
                case ')': frame = 19; break;
                case '*': frame = 20; break;
                case '+': frame = 21; break;
                case ',': frame = 22; break;
                case '-': case '\u2013': frame = 23; break;
                case '.': frame = 24; break;
                case '/': frame = 25; break;
                case '0': frame = 1; break;
                case '1': frame = 2; break;
                case '2': frame = 3; break;
                case '3': frame = 4; break;
                case '4': frame = 5; break;
                case '5': frame = 6; break;
                case '6': frame = 7; break;
                case '7': frame = 8; break;
                case '8': frame = 9; break;
                case '9': frame = 10; break;
                case ':': frame = 26; break;
                case ';': frame = 27; break;
                case '<': frame = 28; break;
                case '=': frame = 29; break;
                case '>': frame = 30; break;
                case '?': frame = 31; break;
                case '@': frame = 32; break;
                case '[': frame = 33; break;
                case '\\': frame = 34; break;
                case ']': frame = 35; break;
                case '^': frame = 36; break;
                case '_': frame = 37; break;
                case '`': frame = 38; break;
                case '{': frame = 39; break;
                case '|': frame = 40; break;
                case '}': frame = 41; break;
                case '©': frame = 42; break;
                case 'A': frame = 43; break;
                case 'a': frame = 44; break;
                case 'B': frame = 45; break;
                case 'b': frame = 46; break;
                case 'C': frame = 47; break;
                case 'c': frame = 48; break;
                case 'D': frame = 49; break;
                case 'd': frame = 50; break;
                case 'E': frame = 51; break;
                case 'e': frame = 52; break;
                case 'F': frame = 53; break;
                case 'f': frame = 54; break;
                case 'G': frame = 55; break;
                case 'g': frame = 56; break;
                case 'H': frame = 57; break;
                case 'h': frame = 58; break;
                case 'I': frame = 59; break;
                case 'i': frame = 60; break;
                case 'J': frame = 61; break;
                case 'j': frame = 62; break;
                case 'K': frame = 63; break;
                case 'k': frame = 64; break;
                case 'L': frame = 65; break;
                case 'l': frame = 66; break;
                case 'M': frame = 67; break;
                case 'm': frame = 68; break;
                case 'N': frame = 69; break;
                case 'n': frame = 70; break;
                case 'O': frame = 71; break;
                case 'o': frame = 72; break;
                case 'P': frame = 73; break;
                case 'p': frame = 74; break;
                case 'Q': frame = 75; break;
                case 'q': frame = 76; break;
                case 'R': frame = 77; break;
                case 'r': frame = 78; break;
                case 'S': frame = 79; break;
                case 's': frame = 80; break;
                case 'T': frame = 81; break;
                case 't': frame = 82; break;
                case 'U': frame = 83; break;
                case 'u': frame = 84; break;
                case 'V': frame = 85; break;
                case 'v': frame = 86; break;
                case 'W': frame = 87; break;
                case 'w': frame = 88; break;
                case 'X': frame = 89; break;
                case 'x': frame = 90; break;
                case 'Y': frame = 91; break;
                case 'y': frame = 92; break;
                case 'Z': frame = 93; break;
                case 'z': frame = 94; break;
                case 'Ä': frame = 95; break;
                case 'ä': frame = 96; break;
                case 'Ö': frame = 97; break;
                case 'ö': frame = 98; break;
                case 'Ü': frame = 99; break;
                case 'ü': frame = 100; break;
                case 'ß': frame = 101; break;
                case 'À': frame = 104; break;
                case 'Á': frame = 102; break;
                case 'Â': frame = 106; break;
                case 'à': frame = 105; break;
                case 'á': frame = 103; break;
                case 'â': frame = 107; break;
                case 'È': frame = 108; break;
                case 'É': frame = 110; break;
                case 'Ê': frame = 112; break;
                case 'Ë': frame = 114; break;
                case 'è': frame = 109; break;
                case 'é': frame = 111; break;
                case 'ê': frame = 113; break;
                case 'ë': frame = 115; break;
                case 'Ì': frame = 134; break;
                case 'Í': frame = 116; break;
                case 'Î': frame = 118; break;
                case 'Ï': frame = 120; break;
                case 'ì': frame = 135; break;
                case 'í': frame = 117; break;
                case 'î': frame = 119; break;
                case 'ï': frame = 121; break;
                case 'Ù': frame = 126; break;
                case 'Ú': frame = 124; break;
                case 'Û': frame = 128; break;
                case 'ù': frame = 127; break;
                case 'ú': frame = 125; break;
                case 'û': frame = 129; break;
                case 'Ç': frame = 132; break;
                case 'ç': frame = 133; break;
                case 'Ñ': frame = 140; break;
                case 'ñ': frame = 141; break;
                case 'Ò': frame = 136; break;
                case 'Ó': frame = 138; break;
                case 'Ô': frame = 122; break;
                case 'ò': frame = 137; break;
                case 'ó': frame = 139; break;
                case 'ô': frame = 123; break;
                case '¿': frame = 142; break;
                case 'Ÿ': frame = 130; break;
                case 'ÿ': frame = 131; break;
                // Any character not listed falls back to frame 0, the same frame as space, and
                // still advances by one width.
                default: frame = 0;
            }
            // The shared sprite's position and frame change for each glyph and stay at the last
            // glyph afterwards, so any other code that paints this Sprite must set both first.
            this.sprite.setPosition(startX, startY);
            this.sprite.setFrame(frame);
            this.sprite.paint(g);
            startX += charW;
        }
    }

    /**
     * Breaks text into lines that fit within maxW pixels under the fixed-width model. Spaces
     * separate words, '\r' and '\t' are dropped, '\n' ends a line, and a word wider than maxW is
     * cut into pieces. Empty input returns an empty Vector.
     */
    public final Vector wrapText(String text, int maxW) {
        Vector segments = new Vector();
        int len = text.length();
        int currentX = 0;
        int tokenW = 0;
        int tempBreak = 0;
        int hardBreak = 0;
        int lastIdx = len - 1;
        int spaceW = this.getWidth();
        StringBuffer line = new StringBuffer(50);
        StringBuffer word = new StringBuffer(15);

        for (int i = 0; i < len; i++) {
            char ch = text.charAt(i);
            if (ch == ' ') {
                tempBreak = 1;
            } else if (ch == '\r' || ch == '\t') {
                // ignore
            } else if (ch == '\n') {
                tempBreak = 1;
                hardBreak = 1;
            } else {
                int nextTokenW = tokenW + this.getWidth();
                // A word always takes its first character, even one wider than maxW; without this
                // length test such a character would trigger a break and a step back on every
                // pass, and the loop would never advance.
                if (nextTokenW <= maxW || word.length() == 0) {
                    word.append(ch);
                    tokenW = nextTokenW;
                } else {
                    tempBreak = 1;
                    // Stepping i back makes the overflowing character be read again after the word
                    // is flushed, so it starts the next word. If this happens on the last
                    // character, the i == lastIdx test below fails on this pass and the final
                    // flush comes on the re-read.
                    i--;
                }
            }

            if (tempBreak != 0 || i == lastIdx) {
                // A new line starts when the current width plus one space plus the word reaches
                // maxW, and the space is counted even on an empty line. For example, with 6-pixel
                // frames and maxW 60 on "HELLO WORLD", HELLO joins the empty line because 0 + 6 +
                // 30 < 60; WORLD then gives 30 + 6 + 30 = 66 >= 60, so "HELLO" is emitted and
                // "WORLD" starts the second line.
                if (currentX + spaceW + tokenW >= maxW) {
                    if (line.length() > 0) {
                        segments.addElement(line.toString());
                        line.delete(0, line.length());
                    }
                    line.append(word.toString());
                    word.delete(0, word.length());
                    currentX = tokenW;
                } else {
                    if (currentX != 0) {
                        line.append(' ');
                        currentX += spaceW;
                    }
                    line.append(word.toString());
                    currentX += tokenW;
                    word.delete(0, word.length());
                }
                tokenW = 0;
                tempBreak = 0;

                // A newline or the end of the text emits the line built so far, even an empty one,
                // so "A\n\nB" yields "A", "" and "B", while a single trailing newline adds no
                // extra line.
                if (hardBreak != 0 || i == lastIdx) {
                    segments.addElement(line.toString());
                    line.delete(0, line.length());
                    currentX = 0;
                    hardBreak = 0;
                }
            }
        }
        return segments;
    }

    /**
     * Later calls that use the sprite will fail once this reference is null.
     */
    public final void dispose() {
        this.sprite = null;
    }
}
