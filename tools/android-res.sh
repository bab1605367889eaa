#!/bin/bash
# Unpacks AAR dependencies, puts their classes on the class path and runs aapt.
# Called by exec-maven-plugin in phase generate-sources:
#   android-res.sh <basedir> <build dir> <app package>
# Needs: apt-get install -y aapt android-framework-res ; a JDK (jar).
set -euo pipefail
BASE=$1; OUT=$2; APP_PKG=$3
AAPT=${AAPT:-aapt}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install -y android-framework-res" >&2; exit 1; }

CLASSES=$OUT/classes; TEST_CLASSES=$OUT/test-classes; GEN=$OUT/generated-sources/r
mkdir -p "$CLASSES" "$TEST_CLASSES" "$GEN" "$OUT/aars"

# x ZIP DIR: extract (unzip if installed, else the JDK's jar)
x() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }

# $1: file written by dependency:build-classpath (':'-separated .aar paths, Maven order)
# $2: where the classes go
unpack() {
  local list=$1 dest=$2 f n d
  [ -s "$list" ] || return 0
  tr ':' '\n' < "$list" | while read -r f || [ -n "$f" ]; do
    [ -n "$f" ] || continue
    # <last groupId segment>-<artifactId>-<version>: android.arch.core:runtime and
    # android.arch.lifecycle:runtime are both runtime-1.1.1.aar
    g=$(dirname "$(dirname "$(dirname "$f")")"); n=${g##*/}-$(basename "$f" .aar); d=$OUT/aars/$n
    if [ ! -f "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"; x "$f" "$d"; touch "$d/.done"
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && x "$j" "$dest"
    done
    echo "$d"
  done
  rm -rf "$dest/META-INF/MANIFEST.MF"
}

# AAR classes are extracted into target/classes: if the AAR set changed since the last
# run, start from empty class dirs so that no class of a removed AAR stays behind.
LIST=$(cat "$OUT/aars-main.txt" "$OUT/aars-test.txt" 2>/dev/null || true)
if [ "$LIST" != "$(cat "$OUT/aars/.list" 2>/dev/null || true)" ]; then
  rm -rf "$CLASSES" "$TEST_CLASSES" "$GEN"; mkdir -p "$CLASSES" "$TEST_CLASSES" "$GEN"
fi
MAIN_AARS=$(unpack "$OUT/aars-main.txt" "$CLASSES")
unpack "$OUT/aars-test.txt" "$TEST_CLASSES" >/dev/null
printf '%s' "$LIST" > "$OUT/aars/.list"

RES_ARGS=(); PKGS=()
for d in $MAIN_AARS; do
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
  p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && PKGS+=("$p")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")

set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FW" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -J "$GEN" \
  -F "$OUT/resources.ap_"
