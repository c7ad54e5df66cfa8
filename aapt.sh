# Unpacks the AARs that Maven copied to target/aars onto the class path and links their res with the
# app's through Debian's aapt, writing R for the app and every library package (pom.xml runs it).
set -e
command -v aapt >/dev/null || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }
T=target; X=$T/aar-x; FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $X $T/generated-sources/r; mkdir -p $X $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
RES="-S src/main/res"; PKGS=""
for aar in $T/aars/*.aar; do
  d=$X/$(basename $aar .aar); unzip -q -o $aar -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -q -o $j -d $T/classes -x 'META-INF/*' 2>/dev/null; done
  [ -d $d/res ] && RES="$RES -S $d/res" && find $d/res -path '*/values*/*.xml' -exec sed -i -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $RES -I $FW \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$(echo ${PKGS#:} | tr : '\n' | sort -u | paste -sd:)"
P=$(pwd)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$P/src/main/AndroidManifest.xml" "$P/$T/resources.ap_" com.fensalin.dualmaps > $T/test-classes/com/android/tools/test_config.properties
