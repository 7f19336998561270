/*
 * Converts bytes to Base64 text with '=' padding and back, using a 64-character alphabet and a
 * reverse lookup table built in the constructor. encode takes three bytes at a time and writes
 * four characters. decode takes four characters at a time and writes one to three bytes, depending
 * on the padding. A character outside the alphabet, or a text length that is not a multiple of
 * four, throws a RuntimeException.
 */
package common.util.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.Arrays;

public class Base64
{
  /**
   * alphabet[i] is the character for the 6-bit value i, from 0 to 63.
   */
  public char[] alphabet            = null;
 
  /**
   * Indexed by character code; each entry holds that character's 6-bit value, or -1 if it is not
   * in the alphabet.
   */
  public int [] reverseIndex        = null;
  
  public Base64()
  {
    alphabet = new char[64];
    for (int i = 0; i < 64; i++)
      alphabet[i]     = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(i);
    
    // The table is sized to the highest alphabet character code plus one, so every alphabet
    // character is a valid index. Here the highest is 'z', giving 123 entries.
    int maxint         = 0;
    for (int i = 0; i < 64; i++)
      if ("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(i) > maxint)
        maxint     = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(i);
    maxint         += 1;
    
    reverseIndex       = new int[maxint];
    Arrays.fill(reverseIndex, -1);
    for (int i = 0; i < 64; i++)
    {
      char ch      = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(i);
      reverseIndex[ch]   = i;
    }
  }
  
  public byte[] decode(String theString)
      throws IOException
    {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      Reader reader = new StringReader(theString);
      
      byte[] b = new byte[3];
      char[] ch = new char[4];
      int count;
      
      // StringReader fills up to four chars per read, so a short final group means the length was
      // not a multiple of four.
      while ((count = reader.read(ch)) != -1) {
        int l;
        if (count != 4) {
          throw new RuntimeException("Invalid source padding");
        }
        int first = indexOfChar(ch[0]);
        int second = indexOfChar(ch[1]);
        // Example: "TWE=" gives T=19, W=22, E=4. Then b[0] = 19<<2 | 22>>4 = 77 ('M') and b[1] =
        // (22&0xF)<<4 | 4>>2 = 97 ('a'). The trailing '=' sets l=2, so the output is "Ma".
        b[0] = ((byte)(first << 2 | second >> 4));
        if (ch[2] != '=') {
          int third = indexOfChar(ch[2]);
          b[1] = ((byte)((second & 0xF) << 4 | third >> 2));
          if (ch[3] != '=') {
            int fourth = indexOfChar(ch[3]);
            b[2] = ((byte)((third & 0x3) << 6 | fourth));
            l = 3;
          }
          else {
            l = 2;
          }
        }
        else {
          l = 1;
        }
        // Only the first l bytes are written, so bytes left in b from an earlier group never reach
        // the output.
        bytes.write(b, 0, l);
      }
      
      return bytes.toByteArray();
    }
  
  public String encode(byte[] theObject)
      throws IOException
    {
      InputStream in = new ByteArrayInputStream(theObject);
      
      StringBuffer theString = new StringBuffer();
      byte[] b = new byte[3];
      char[] ch = new char[4];
      int count;
      // ByteArrayInputStream returns three bytes per read and fewer only at the end, so a one- or
      // two-byte group can only be the last one.
      while ((count = in.read(b)) != -1) {
        switch (count) {
        case 3: 
          ch[0] = alphabet[((b[0] & 0xFC) >> 2)];
          ch[1] = alphabet[((b[0] & 0x3) << 4 | (b[1] & 0xF0) >> 4)];
          
          ch[2] = alphabet[((b[1] & 0xF) << 2 | (b[2] & 0xC0) >> 6)];
          
          ch[3] = alphabet[(b[2] & 0x3F)];
          break;
        case 2: 
          // Example: "Ma" (77, 97) gives 77>>2 = 19 'T', then (77&3)<<4 | 97>>4 = 22 'W', then
          // (97&0xF)<<2 = 4 'E', plus one '=', making "TWE=".
          ch[0] = alphabet[((b[0] & 0xFC) >> 2)];
          ch[1] = alphabet[((b[0] & 0x3) << 4 | (b[1] & 0xF0) >> 4)];
          
          ch[2] = alphabet[((b[1] & 0xF) << 2)];
          ch[3] = '=';
          break;
        case 1: 
          ch[0] = alphabet[((b[0] & 0xFC) >> 2)];
          ch[1] = alphabet[((b[0] & 0x3) << 4)];
          ch[2] = '=';
          ch[3] = '=';
          break;
        default: 
          throw new RuntimeException("Invalid byte array length");
        }
        
        theString.append(ch);
      }
      
      return theString.toString();
    }
  
  public final int indexOfChar(char ch) {
    // A character code past the table end throws ArrayIndexOutOfBoundsException here rather than
    // the message below.
    int result = reverseIndex[ch];
    if (result < 0) {
      throw new RuntimeException("invalid base64 character: " + ch);
    }
    return result;
  }
}
