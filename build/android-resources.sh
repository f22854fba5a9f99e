#!/usr/bin/env bash
# Android resource step of the Maven build (run by exec-maven-plugin in generate-sources).
# Maven puts no AAR on a class path, so this unpacks each AAR that dependency:list named
# (target/aars.txt): its classes go to target/classes (test-scope AARs to target/test-classes),
# its res is compiled with Debian's aapt2. The app's and the libraries' res are then linked
# against the framework-res.apk given as $1 into target/resources.ap_ (with the assets), the
# app's R class is generated, each library's R class is written from its own R.txt with the
# linked ids, and Robolectric's test_config.properties points at the manifest and the apk.
set -euo pipefail
framework=$1
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
pkg=com.talneren.mannapaylite
rm -rf "$t/aar" "$t/res-compiled" "$t/generated-sources/r" "$t/lib-r"
mkdir -p "$t/aar" "$t/res-compiled" "$t/generated-sources/r" "$t/lib-r" "$t/classes" "$t/test-classes" \
    "$t/generated-test-resources/com/android/tools"

links=()
while IFS=: read -r _group artifact _type version scope path; do
    [[ ${path:-} == *.aar ]] || continue
    dir=$t/aar/$artifact-$version
    unzip -q -o "$path" -d "$dir"
    dest=$t/classes
    [[ $scope == test ]] && dest=$t/test-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [[ -f $jar ]] && unzip -q -o "$jar" -d "$dest"
    done
    [[ $scope == test || ! -d $dir/res ]] && continue
    # aapt2 here knows the API 29 framework: drop the folders for newer ones, inline material's
    # <macro>s, and declare core's android:lStar as a private attr that keeps its R field name.
    rm -rf "$dir"/res/*-v3[0-9]
    values=$dir/res/values/values.xml
    if [[ -f $values ]] && grep -q '<macro ' "$values"; then
        grep -o '<macro name="[^"]*">[^<]*</macro>' "$values" | sed 's/<macro name="\([^"]*\)">\([^<]*\)<\/macro>/\1 \2/' > "$dir/macros"
        perl -0pi -e 's/\s*<macro name="[^"]+">[^<]*<\/macro>//g' "$values"
        grep -rl '@macro/' "$dir/res" | xargs perl -pi -e 'BEGIN { open my $f, "<", shift; while (<$f>) { chomp; my ($k, $v) = split / /, $_, 2; $m{$k} = $v } } 1 while s/\@macro\/(\w+)/$m{$1}/g' "$dir/macros"
    fi
    sed -i 's/<attr name="android:lStar"\/>/<attr format="float" name="android_lStar"\/>/' "$values" 2>/dev/null || true
    aapt2 compile --dir "$dir/res" -o "$t/res-compiled/$artifact.zip"
    links=("-R" "$t/res-compiled/$artifact.zip" "${links[@]}")
    libpkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [[ -f $dir/R.txt ]] && cat "$dir/R.txt" >> "$t/lib-r/$libpkg"
done < "$t/aars.txt"

aapt2 compile --dir "$base/src/main/res" -o "$t/res-compiled/app.zip"
aapt2 link -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" --auto-add-overlay \
    "${links[@]}" -R "$t/res-compiled/app.zip" -A "$base/src/main/assets" \
    --java "$t/generated-sources/r" --output-text-symbols "$t/R.txt" -o "$t/resources.ap_"

# A library's R holds its own names with the ids the link gave them.
for file in "$t"/lib-r/*; do
    libpkg=$(basename "$file")
    [[ $libpkg == "$pkg" ]] && continue
    out=$t/generated-sources/r/${libpkg//.//}/R.java
    mkdir -p "$(dirname "$out")"
    sort -u -k2,3 "$file" | awk -v pkg="$libpkg" '
        FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); app[k] = v; next }
        { k = $2 " " $3; if (!(k in app)) next; byType[$2] = byType[$2] "        public static " $1 " " $3 " = " app[k] ";\n" }
        END {
            print "package " pkg ";\n\npublic final class R {"
            for (type in byType) print "    public static final class " type " {\n" byType[type] "    }"
            print "}"
        }' "$t/R.txt" - > "$out"
done

cat > "$t/generated-test-resources/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=$pkg
EOF
