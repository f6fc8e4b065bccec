#!/bin/sh
# Unpack each .aar copied to target/aar, put its classes.jar (+libs/*.jar) classes into target/classes,
# then compile all resources with aapt: R.java for the app and every aar package, plus target/app.ap_.
set -e
T=$PWD/target; S=""; P=""; mkdir -p $T/classes $T/generated-sources/r
for a in $T/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; mkdir -p $d; (cd $d && jar xf $a)
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && (cd $T/classes && jar xf $j); done
  P="$P${P:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
  [ -d $d/res ] || continue
  S="$S -S $d/res"
  # aapt1 fixes: aapt2-only <id name=..> tag; android:lStar (API 31) is not in framework-res (API 29):
  # a local attr "android_lStar" keeps the field R.styleable.ColorStateListItem_android_lStar that androidx.core reads.
  grep -rlE '<id name=|"android:lStar"' $d/res | xargs -r sed -i -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/g'
done
rm -rf $T/classes/META-INF
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res $S -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  ${P:+--extra-packages $P} -F $T/app.ap_
