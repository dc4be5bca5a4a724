package com.ralmeria.wallpaper.tree.forest.nature.landscape.minimalist;

/**
 * Holds one record parsed from a comma separated line. When the line is rejected, every number is
 * 0 and both strings are empty.
 */
public class brooklyn {
 long bhavamanyu;
 long mardi;
 long labor;
 long nerves;
 long legal;
 long rider;
 String mayo;
 String chahel;


 // Parses a comma separated record of at least eight fields; malformed records are zeroed.
 public brooklyn(String rec)
 {
  // Fields past the eighth are ignored. Spaces are removed inside every field, so " 1 2" reads as
  // 12.
  String[] arrayrec=rec.split(",");
  if(arrayrec.length>7) {
   // The first six fields are tested as whole numbers.
   if (isNumeric(arrayrec[0].replace(" ", "")) && isNumeric(arrayrec[1].replace(" ", "")) && isNumeric(arrayrec[2].replace(" ", "")) && isNumeric(arrayrec[3].replace(" ", "")) && isNumeric(arrayrec[4].replace(" ", "")) && isNumeric(arrayrec[5].replace(" ", ""))) {
    bhavamanyu = Long.parseLong(arrayrec[0].replace(" ", ""));
    mardi = Long.parseLong(arrayrec[1].replace(" ", ""));
    labor = Long.parseLong(arrayrec[2].replace(" ", ""));
    nerves = Long.parseLong(arrayrec[3].replace(" ", ""));
    legal = Long.parseLong(arrayrec[4].replace(" ", ""));
    // Any value below 1, including 0 and negatives, is raised to 1.
    if(legal<1){legal=1;}
    rider = Long.parseLong(arrayrec[5].replace(" ", ""));
    mayo = arrayrec[6].replace(" ", "").toLowerCase();
    chahel = arrayrec[7].replace(" ", "");
   } else {

    bhavamanyu = 0;
    mardi = 0;
    labor = 0;
    nerves = 0;
    legal = 0;
    rider = 0;
    mayo = "";
    chahel = "";
   }
  } else {
   bhavamanyu=0;
   mardi=0;
   labor=0;
   nerves=0;
   legal=0;
   rider=0;
   mayo="";
   chahel="";
  }
 }

 /**
  * True for anything Long.parseLong accepts: an optional sign and decimal digits within long
  * range. An empty string, a decimal point or an overflowing value gives false.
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
