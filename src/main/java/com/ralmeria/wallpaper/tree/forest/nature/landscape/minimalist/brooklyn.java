/*
 * Turns one comma separated ad setting record into six whole-number settings, a lower-cased
 * network name and a key, with every space removed from each field. isNumeric gates the parse, and
 * a record that fails falls back to zeros and empty strings.
 */
package com.ralmeria.wallpaper.tree.forest.nature.landscape.minimalist;

public class brooklyn {
 long shows;
 long interval;
 long clicks;
 long first;
 long every;
 long limit;
 String network;
 String key;


 // Parses a comma separated record of at least eight fields; malformed records are zeroed.
 public brooklyn(String rec)
 {
  // split drops trailing empty fields, so "1,2,3,4,5,6,net," yields seven parts and is zeroed.
  // Fields after the eighth are ignored.
  String[] arrayrec=rec.split(",");
  if(arrayrec.length>7) {
   // The first six fields are tested as whole numbers.
   if (isNumeric(arrayrec[0].replace(" ", "")) && isNumeric(arrayrec[1].replace(" ", "")) && isNumeric(arrayrec[2].replace(" ", "")) && isNumeric(arrayrec[3].replace(" ", "")) && isNumeric(arrayrec[4].replace(" ", "")) && isNumeric(arrayrec[5].replace(" ", ""))) {
    shows = Long.parseLong(arrayrec[0].replace(" ", ""));
    interval = Long.parseLong(arrayrec[1].replace(" ", ""));
    clicks = Long.parseLong(arrayrec[2].replace(" ", ""));
    first = Long.parseLong(arrayrec[3].replace(" ", ""));
    every = Long.parseLong(arrayrec[4].replace(" ", ""));
    // Clamps every to at least 1, so 0 or -4 become 1. The zeroed branches below leave it at 0.
    if(every<1){every=1;}
    limit = Long.parseLong(arrayrec[5].replace(" ", ""));
    network = arrayrec[6].replace(" ", "").toLowerCase();
    key = arrayrec[7].replace(" ", "");
   } else {

    shows = 0;
    interval = 0;
    clicks = 0;
    first = 0;
    every = 0;
    limit = 0;
    network = "";
    key = "";
   }
  } else {
   shows=0;
   interval=0;
   clicks=0;
   first=0;
   every=0;
   limit=0;
   network="";
   key="";
  }
 }

 /**
  * True only when Long.parseLong accepts the text, so "+5" and "-5" pass, while "", "2.5" and
  * values beyond the long range fail.
  */
 public boolean isNumeric(String str)
 {
  try {
   Long.parseLong(str);
  } catch(NumberFormatException e) {
   return false;
  }
  return true;
 }

}
