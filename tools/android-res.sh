#!/bin/bash
# Prepares the Android parts of the Maven build (exec-maven-plugin, generate-sources):
#  1. jetifies the support-library AARs, unpacks every AAR of target/aar/{main,test} and puts its
#     classes.jar and libs/*.jar into target/classes (test AARs: target/test-classes);
#  2. patches the AARs' res for Debian's aapt 10 and compiles app + library resources into
#     target/resources.ap_ and the R classes under target/generated-sources/aapt;
#  3. writes Robolectric's binary-resources config (test_config.properties).
set -euo pipefail
BASE=${1:-.}; cd "$BASE"
T=target; APP_PKG=cn.com.calvera.jayfai
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f $FRAMEWORK ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p $T/aar-x $T/aar/jetified $T/classes $T/test-classes/com/android/tools $T/generated-sources/aapt
# support-library AARs: android.support.* -> androidx.*
for n in core-0.9.6.0 library-1.4.2 arouter-api-1.5.2 library-1.1.0 rxlifecycle-components-2.2.2; do
  if [ -f $T/aar/main/$n.aar ]; then
    [ -f $T/aar/jetified/$n.aar ] || java -cp "$T/jetifier/*" tools/Jetify.java $T/aar/main/$n.aar $T/aar/jetified/$n.aar
    rm $T/aar/main/$n.aar
  fi
done
SARGS=(); PKGS=()
unpack() { # $1 = aar file, $2 = class output dir
  local f=$1 out=$2 n d
  n=$(basename "$f" .aar); d=$T/aar-x/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; (cd "$d" && unzip -qo "$OLDPWD/$f")
    if [ -d "$d/res" ]; then
      cp -r "$d/res" "$d/res-fixed"
      # aapt 10 lacks the <id name=".."/> shorthand, rejects a format on android: attrs
      # inside declare-styleable, and rejects forward @id references in layouts.
      find "$d/res-fixed" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]+)"\s*>\s*</id>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$d/res-fixed" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  fi
  [ -f "$d/classes.jar" ] && (cd "$out" && unzip -qo "$OLDPWD/$d/classes.jar" || true)
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$out" && unzip -qo "$OLDPWD/$j" || true); done
  if [ -d "$d/res-fixed" ] && [ -n "$(ls -A "$d/res-fixed")" ]; then SARGS+=(-S "$d/res-fixed"); fi
  local p; p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -n "$p" ] && [ -s "$d/R.txt" ]; then PKGS+=("$p"); fi
}
for f in $T/aar/main/*.aar $T/aar/jetified/*.aar; do [ -f "$f" ] && unpack "$f" $T/classes; done
for f in $T/aar/test/*.aar; do [ -f "$f" ] && unpack "$f" $T/test-classes; done
# the framework's and widgets' R share the app's ids
PKGS+=(cn.com.calvera.android.kindframe cn.com.calvera.android.kindframe.java cn.com.calvera.android.kindwidget)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -vx "$APP_PKG" | sort -u | paste -sd: -)
rm -rf $T/generated-sources/aapt/* $T/resources.ap_
set +e
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${SARGS[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/aapt --extra-packages "$EXTRA" \
  -F $T/resources.ap_ > $T/aapt.log 2>&1
rc=$?; set -e
grep -v 'libpng warning' $T/aapt.log || true
[ $rc = 0 ] && [ -f $T/generated-sources/aapt/${APP_PKG//.//}/R.java ] || { echo "aapt failed (rc=$rc)" >&2; exit 1; }
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$APP_PKG
PROPS
echo "android-res: ${#SARGS[@]} -S args, R for $APP_PKG and $(echo "$EXTRA" | tr ':' '\n' | wc -l) library packages"
