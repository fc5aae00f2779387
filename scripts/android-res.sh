#!/usr/bin/env bash
# Android resource step for a Maven build without the Android SDK or Gradle.
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied every AAR
# into target/aar/main (scope compile) and target/aar/test (scope test).
# Usage: android-res.sh <basedir> <build directory>
#   1. installs Debian's aapt and android-framework-res when missing
#   2. unpacks each AAR
#   3. runs aapt over src/main/res, src/main/assets and every AAR's res/:
#        target/generated-sources/r/**/R.java (the app's R and one per library package),
#        target/android/resources.ap_ (the resource apk that Robolectric loads)
#   4. writes com/android/tools/test_config.properties for Robolectric
#   5. unzips each AAR's classes.jar (and libs/*.jar) into target/classes or target/test-classes
# The project has its own BuildConfig.java: none is generated.
set -euo pipefail

BASEDIR=$(cd "${1:?basedir}" && pwd)
TARGET=${2:?build directory}
MAIN="$BASEDIR/src/main"
MANIFEST="$MAIN/AndroidManifest.xml"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
OUT="$TARGET/android"
GEN="$TARGET/generated-sources/r"

log() { echo "[android-res] $*" >&2; }
attr() { grep -o "$1=\"[^\"]*\"" "$2" | head -1 | cut -d'"' -f2; }

# ---- 1. aapt ----
if ! command -v "$AAPT" >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null 2>&1; then
    log "installing aapt and android-framework-res with apt-get"
    export DEBIAN_FRONTEND=noninteractive
    apt-get install -y -q aapt android-framework-res >/dev/null 2>&1 || {
      apt-get update -q >/dev/null
      apt-get install -y -q aapt android-framework-res >/dev/null
    }
  else
    log "aapt or $FRAMEWORK_RES missing: run 'sudo apt-get install aapt android-framework-res'"
    exit 1
  fi
fi

# ---- 2. unpack the AARs ----
shopt -s nullglob
for aar in "$TARGET"/aar/main/*.aar "$TARGET"/aar/test/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
done

# ---- 3. aapt package ----
mkdir -p "$OUT" "$GEN"
PACKAGE=$(attr package "$MANIFEST")
TMP_GEN="$OUT/r-new"
rm -rf "$TMP_GEN" && mkdir -p "$TMP_GEN"

res_args=(-S "$MAIN/res")           # the first -S wins: the app overrides its libraries
extra_packages=()
for aar in "$TARGET"/aar/main/*/; do
  aar=${aar%/}
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
  fi
  pkg=$(attr package "$aar/AndroidManifest.xml")
  if [ -n "$pkg" ] && [ "$pkg" != "$PACKAGE" ]; then
    extra_packages+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${extra_packages[@]}" | sort -u | paste -sd: -)
opt_args=()
[ -d "$MAIN/assets" ] && opt_args+=(-A "$MAIN/assets")

"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  "${opt_args[@]}" \
  -J "$TMP_GEN" \
  ${extra:+--extra-packages "$extra"} \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"

# replace a generated .java only when it changed: an unchanged build then compiles nothing
(cd "$TMP_GEN" && find . -name '*.java') | while read -r f; do
  if ! cmp -s "$TMP_GEN/$f" "$GEN/$f"; then
    mkdir -p "$(dirname "$GEN/$f")" && cp "$TMP_GEN/$f" "$GEN/$f"
  fi
done
(cd "$GEN" && find . -name '*.java') | while read -r f; do
  [ -f "$TMP_GEN/$f" ] || rm -f "$GEN/$f"
done
rm -rf "$TMP_GEN"

# ---- 4. what Robolectric reads ----
PROPS_DIR="$TARGET/generated-test-resources/robolectric/com/android/tools"
mkdir -p "$PROPS_DIR"
cat > "$PROPS_DIR/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_merged_assets=$MAIN/assets
android_custom_package=$PACKAGE
PROPS

# ---- 5. AAR classes onto the class path ----
unpack_classes() { # $1 = unpacked aar, $2 = class folder
  mkdir -p "$2"
  for jar in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qqo "$jar" -d "$2" -x 'META-INF/MANIFEST.MF' '*/R.class' '*/R$*.class' 2>&1 \
      | { grep -v '^caution: excluded filename not matched' || true; } >&2
  done
}
for aar in "$TARGET"/aar/main/*/; do unpack_classes "${aar%/}" "$TARGET/classes"; done
for aar in "$TARGET"/aar/test/*/; do unpack_classes "${aar%/}" "$TARGET/test-classes"; done
log "R: $GEN; resource apk: $OUT/resources.ap_"
