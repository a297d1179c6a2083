#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin listed, puts their
# classes on the class paths, and compiles the app's and the libraries' resources with Debian's aapt
# into target/resources.ap_ and the R classes.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf "$t/aars" "$t/generated-sources/r"
mkdir -p "$t/aars" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
compile=$(tr ':' '\n' < "$t/aars-compile.txt")
res=() packages=() n=0
for aar in $(tr ':' '\n' < "$t/aars-test.txt"); do
  n=$((n + 1)); dir="$t/aars/$n"
  unzip -qo "$aar" -d "$dir"
  if grep -qxF "$aar" <<< "$compile"; then out="$t/classes"; else out="$t/test-classes"; fi
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay --min-sdk-version 14 --target-sdk-version 34 \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$t/resources.ap_"
