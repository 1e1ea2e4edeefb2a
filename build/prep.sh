#!/bin/sh
# Unpacks the AARs that Maven copied, then compiles resources with aapt into R classes and a resource apk.
set -e
T=target
S=""; P=""
for f in $T/aar-files/*.aar; do
  n=$(basename "$f" .aar); mkdir -p $T/aar/$n; unzip -q -o "$f" -d $T/aar/$n
  if [ -d $T/aar/$n/res ]; then
    S="$S -S $T/aar/$n/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/$n/AndroidManifest.xml | head -1)"
  fi
done
# aapt (v1) knows <item type="id">, not the newer <id> tag
find $T/aar -path "*/res/values*/*.xml" -exec sed -i "s/<id name=/<item type=\"id\" name=/g" {} +
# nor a framework attribute given a format again, nor an @id that no layout has declared yet
find $T/aar -path "*/res/values*/*.xml" -exec sed -i -E "s/<attr format=\"[a-z|]+\" name=\"android:/<attr name=\"android:/g" {} +
find $T/aar -path "*/res/layout*/*.xml" -exec sed -i "s/\"@id\//\"@+id\//g" {} +
mkdir -p $T/classes $T/generated-sources/r
for j in $T/aar/*/classes.jar; do unzip -q -o "$j" -d $T/classes -x 'META-INF/MANIFEST.MF'; done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets \
  --extra-packages "${P#:}" -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
